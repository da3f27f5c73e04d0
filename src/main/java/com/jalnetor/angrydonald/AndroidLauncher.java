package com.jalnetor.angrydonald;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Android entry point. It passes itself to the game as the AdService, so the core can trigger ads
 * without Android types.
 */
public class AndroidLauncher extends AndroidApplication implements AdService {


	private InterstitialAd InterstitialAd;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new AngryDonaldMain(this), config);
		InterstitialAd=new InterstitialAd(this);
		InterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// Reloading on close keeps another interstitial ready for the next game over.
		InterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed()
			{
				loadIntersitialAd();

			}

			@Override
			public void onAdLoaded()
			{

			}
		});
		loadIntersitialAd();
	}



	private void loadIntersitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		InterstitialAd.loadAd(adRequest);

	}
	@Override
	public void showInterstitial()
	{
		// Ad calls are moved onto the Android UI thread because the game calls this from the
		// libGDX render thread.
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				// If nothing has loaded yet, this call only starts a load and shows nothing.
				if(InterstitialAd.isLoaded())
					InterstitialAd.show();
				else
					loadIntersitialAd();

			}

		});
	}

	@Override
	public boolean isInterstitialLoaded()
	{
		return InterstitialAd.isLoaded();
	}
}

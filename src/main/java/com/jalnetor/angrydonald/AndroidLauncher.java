/*
 * Starts the game on Android and gives it interstitial ads through AdService. onCreate passes
 * itself to the game's constructor, then creates the ad, installs a listener that requests a fresh
 * ad whenever one is closed, and requests the first. showInterstitial is called from the game
 * loop, so it posts its work to the UI thread. There it shows a loaded ad, or else requests a new
 * one.
 */
package com.jalnetor.angrydonald;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements AdService {


	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new AngryDonaldMain(this), config);
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// Reloading on close means the next showInterstitial normally finds an ad ready;
		// onAdLoaded does nothing.
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed()
			{
				loadInterstitialAd();

			}

			@Override
			public void onAdLoaded()
			{

			}
		});
		loadInterstitialAd();
	}



	private void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);

	}
	@Override
	public void showInterstitial()
	{
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				if(interstitialAd.isLoaded())
					interstitialAd.show();
				else
					loadInterstitialAd();

			}

		});
	}

	@Override
	public boolean isInterstitialLoaded()
	{
		// Reads the ad state on the caller's thread, unlike showInterstitial.
		return interstitialAd.isLoaded();
	}
}

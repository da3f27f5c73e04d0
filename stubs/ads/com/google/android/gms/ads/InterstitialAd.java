/*
 * Stand-in for the interstitial of Google's ads SDK, which no registry here serves; it fetches and
 * shows no ad. A load makes an ad ready on the next turn of the main thread and tells the
 * listener; showing a ready ad uses it up and tells the listener that it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is dropped; the SDK's ad keeps it to choose what to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onAdClosed();
    }
}

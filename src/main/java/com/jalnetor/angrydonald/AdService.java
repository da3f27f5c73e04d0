/*
 * Lets game code ask the platform whether an interstitial ad is ready, and show it.
 */
package com.jalnetor.angrydonald;

public interface AdService
{
    public void showInterstitial();
    public boolean isInterstitialLoaded();
}

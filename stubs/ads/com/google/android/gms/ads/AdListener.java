/*
 * Stand-in for the listener of Google's ads SDK, which no registry here serves. Only the members
 * that AndroidLauncher uses.
 */
package com.google.android.gms.ads;

/**
 * The SDK's listener also reports failed loads and opened ads; here neither exists.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}

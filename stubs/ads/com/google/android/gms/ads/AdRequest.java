/*
 * Stand-in for the ad request of Google's ads SDK, which no registry here serves. Only the members
 * that AndroidLauncher uses; the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Ignores the id; the SDK's builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

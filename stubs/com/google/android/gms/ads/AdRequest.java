package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (stubs/, see README): only the members the app
 * calls. No ad service exists here, so a request is never sent anywhere.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

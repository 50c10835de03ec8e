/*
 * Replacement for Firebase Remote Config's settings: only the members the app calls. The
 * replacement's fetch reads its settings file on every call, so no fetch interval is kept.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

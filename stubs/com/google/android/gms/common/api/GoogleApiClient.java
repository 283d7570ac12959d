// Stand-in for Play services' GoogleApiClient, which no registry here serves; no sign-in service is
// reached. connect() signs the player in at once. The client also keeps what the games service
// holds for that player (see Games).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    /** Best score per leaderboard id. */
    public final Map<String, Long> scores = new HashMap<String, Long>();
    /** Unlocked achievement ids. */
    public final Set<String> achievements = new LinkedHashSet<String>();
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    /**
     * Connects at once; the real connect is asynchronous.
     */
    public void connect() {
        connected = true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addScope(Object scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}

// Stand-in for Play Games, which no registry here serves; no games service is reached. Scores
// (the best per leaderboard) and unlocked achievements are kept on the client, and the leaderboard
// and achievements intents carry them, so their screens show what the game sent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class Games {
    public static final Object API = "games";
    public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    /**
     * There is no connected check here; the real Games calls need a connected client.
     */
    public static class Leaderboards {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
            Long best = client.scores.get(leaderboardId);
            if (best != null) intent.putExtra("score", best.longValue());
            return intent;
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.scores.get(leaderboardId);
            if (best == null || score > best) client.scores.put(leaderboardId, score);
        }
    }

    public static class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<String>(client.achievements));
        }

        public static void unlock(GoogleApiClient client, String achievementId) {
            client.achievements.add(achievementId);
        }
    }
}

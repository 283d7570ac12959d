package cr.logics.runfishrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import nativegame.ShadowCrClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrClassTest {
    private ActivityController<RunFishRun2> controller;
    private RunFishRun2 activity;

    /**
     * setup() runs onCreate and onResume, so bIgnoreSplash must be false before it or the first
     * splash would be skipped; the other statics are cleared so one test's helper, client, path or
     * records cannot leak into the next.
     */
    @Before
    public void start() {
        ShadowCrClass.calls.clear();
        IabHelper.paid.clear();
        IabHelper.owned.clear();
        crClass.mHelper = null;
        crClass.bIgnoreSplash = false;
        crClass.sScreenshotPath = "";
        RunFishRun2.apiClient = null;
        controller = Robolectric.buildActivity(RunFishRun2.class).setup();
        activity = controller.get();
    }

    /**
     * RunFishRun2 sets no content view of its own, so this is 1 while the splash is up and 0
     * otherwise.
     */
    private int contentViews() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void startShowsSplashForAMomentAndNoneAfterFlaggedPause() {
        assertEquals(1, contentViews());
        // Advancing the main-looper clock by 2000 ms runs the postDelayed removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RunFishRun2.SPLASH_MILLIS));
        assertEquals(0, contentViews());

        // A flagged resume skips the splash and clears the flag, so the next pause and resume
        // shows the splash again.
        crClass.bIgnoreSplash = true;
        controller.pause().resume();
        assertEquals(0, contentViews());
        assertFalse(crClass.bIgnoreSplash);

        controller.pause().resume();
        assertEquals(1, contentViews());
    }

    @Test
    public void toastShowsText() {
        crClass.onToast("hello", Toast.LENGTH_SHORT);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Robolectric's default active network is connected; a network still CONNECTING, or none at
     * all, must count as unavailable.
     */
    @Test
    public void networkAvailableOnlyWhenActiveNetworkConnected() {
        assertTrue(crClass.isNetworkAvailable());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The true argument marks the network available, so only its CONNECTING state makes the
        // check fail.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(crClass.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(crClass.isNetworkAvailable());
    }

    /**
     * Trace: "in" gives indonesian, "ru" gives russian and "uk" falls to english. The default
     * locale is JVM-wide, hence the restore in finally.
     */
    @Test
    public void languageMapsIndonesianAndRussianElseEnglish() {
        Locale saved = Locale.getDefault();
        try {
            for (String lang : new String[] {"in", "ru", "uk"}) {
                Locale.setDefault(new Locale(lang));
                crClass.onNativeLoadLanguage();
            }
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(Arrays.asList("callBackLoadLanguage indonesian", "callBackLoadLanguage russian",
                "callBackLoadLanguage english"), ShadowCrClass.calls);
    }

    /**
     * With screenshot1.jpg already present in the folder, the first free name is screenshot2.jpg,
     * and its absolute path is the only callback sent.
     */
    @Test
    public void screenshotPathIsFirstFreeNameWithPermission() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Run Fish Run 2");
        // mkdirs returns false when the folder already exists, hence the isDirectory alternative.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        assertTrue(new File(dir, "Run_Fish_Run_2_screenshot1.jpg").createNewFile());

        crClass.onNativeGetScreenshotPath();

        String path = new File(dir, "Run_Fish_Run_2_screenshot2.jpg").getAbsolutePath();
        assertEquals(Collections.singletonList("callBackScreenshotPath " + path), ShadowCrClass.calls);
    }

    /**
     * Without the permission the call must request WRITE_EXTERNAL_STORAGE and set bIgnoreSplash,
     * so coming back from the dialog shows no splash, and it sends no path yet.
     */
    @Test
    public void screenshotPathWithoutPermissionAsksForItAndSkipsSplash() {
        crClass.onNativeGetScreenshotPath();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertTrue(crClass.bIgnoreSplash);
        assertTrue(ShadowCrClass.calls.isEmpty());
    }

    /**
     * One call on an existing file must start an ACTION_SEND with its file URI, toast success,
     * insert a MediaStore image row whose DATA is the path, and report done.
     */
    @Test
    public void screenshotSharedSavedAndAddedToMediaStore() throws Exception {
        File shot = new File(activity.getCacheDir(), "Run_Fish_Run_2_screenshot1.jpg");
        assertTrue(shot.createNewFile());
        crClass.sScreenshotPath = shot.getPath();

        crClass.onNativeScreenshot();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + shot.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(shot.getPath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(Collections.singletonList("callBackScreenshot done"), ShadowCrClass.calls);
    }

    /**
     * No file was created for sScreenshotPath, so nothing is shared and an error toast shows, yet
     * the native game still gets done.
     */
    @Test
    public void screenshotMissingGivesErrorAndStillDone() {
        crClass.onNativeScreenshot();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("callBackScreenshot done"), ShadowCrClass.calls);
    }

    /**
     * While nothing resolves the fb page intent, the https page opens; once the package manager
     * resolves that exact intent, the fb URI itself is started.
     */
    @Test
    public void facebookPageOpensAppWhenOneTakesItElseWeb() {
        crClass.onNativeFbPage();
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.facebook.katana";
        app.activityInfo.name = "Page";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")), app);
        crClass.onNativeFbPage();
        assertEquals("fb://page/100000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Here the choice depends on whether the com.twitter.android package is installed rather than
     * on intent resolution: https before installPackage, the twitter scheme after it.
     */
    @Test
    public void twitterPageOpensAppWhenInstalledElseWeb() {
        crClass.onNativeTwitterPage();
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        crClass.onNativeTwitterPage();
        assertEquals("twitter", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    // ads

    @Test
    public void interstitialLoadsFirstThenShowsAndGameHearsItClosed() {
        crClass.onNativeAd();
        assertTrue(crClass.mInterstitialAd.isLoaded());
        assertTrue(ShadowCrClass.calls.isEmpty());

        crClass.onNativeAd();
        assertTrue(crClass.bIgnoreSplash);
        assertFalse(crClass.mInterstitialAd.isLoaded());
        assertEquals(Collections.singletonList("callBackAdShown true"), ShadowCrClass.calls);
    }

    /**
     * The first call finds the rewarded ad unloaded, reports nothing and loads it. The second
     * finds it loaded and reports it ready; it stays loaded because only show unloads it.
     */
    @Test
    public void watchAdReadyOnlyWhenLoadedAndAlwaysRequestsLoad() {
        crClass.onNativeGetWatchAd();
        assertTrue(ShadowCrClass.calls.isEmpty());
        assertTrue(crClass.mRewardedVideoAd.isLoaded());

        crClass.onNativeGetWatchAd();
        assertEquals(Collections.singletonList("callBackAdWatchLoad true"), ShadowCrClass.calls);
    }

    @Test
    public void watchAdShowsLoadedAdAndGameHearsReward() {
        crClass.onNativeWatchAd();
        assertFalse(crClass.bIgnoreSplash);
        assertTrue(ShadowCrClass.calls.isEmpty());

        crClass.onNativeGetWatchAd();
        crClass.onNativeWatchAd();
        assertTrue(crClass.bIgnoreSplash);
        assertEquals(Arrays.asList("callBackAdWatch true"), ShadowCrClass.calls);
    }

    // Play Games

    @Test
    public void gameCenterBuildsThenConnectsThenShowsScreen() {
        crClass.onNativeGameCenter("leaderboard");
        assertNotNull(RunFishRun2.apiClient);
        assertFalse(RunFishRun2.apiClient.isConnected());
        crClass.onNativeGameCenter("leaderboard");
        assertTrue(RunFishRun2.apiClient.isConnected());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        crClass.onNativeGameCenter("all");
        assertEquals(0, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        crClass.onNativeGameCenter("achievements");
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        crClass.onNativeGameCenter("other");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Same build, connect and show order: only the third call starts the screen, with request code
     * 1.
     */
    @Test
    public void achievementsBuildsThenConnectsThenShowsScreen() {
        crClass.onNativeAchievements();
        crClass.onNativeAchievements();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        crClass.onNativeAchievements();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void submittedScoreReachesLeaderboardWhenConnected() {
        crClass.onNativeGameCenter("leaderboard");
        crClass.onNativeGameCenterSubmitScore("50");
        assertTrue(RunFishRun2.apiClient.isConnected());
        crClass.onNativeGameCenterSubmitScore("abc");
        crClass.onNativeGameCenter("leaderboard");
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra("score"));

        crClass.onNativeGameCenterSubmitScore("120");
        crClass.onNativeGameCenterSubmitScore("80");
        crClass.onNativeGameCenter("leaderboard");
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("CgkIldfGx9gSEAIQFA", screen.getStringExtra("leaderboard"));
        assertEquals(120L, screen.getLongExtra("score", 0));
    }

    @Test
    public void unlockedAchievementsShowOnAchievementsScreen() {
        crClass.onNativeAchievements();
        crClass.onNativeAchievements();
        crClass.onNativeGameCenterUnlockAchievement("1");
        crClass.onNativeGameCenterUnlockAchievement("10");
        crClass.onNativeGameCenterUnlockAchievement("19");
        crClass.onNativeAchievements();
        assertEquals(Arrays.asList("CgkIldfGx9gSEAIQAQ", "CgkIldfGx9gSEAIQCg", "CgkIldfGx9gSEAIQEw"),
                shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayListExtra("unlocked"));
    }

    // purchases

    @Test
    public void paidItemIsReportedAndStaysOwned() {
        IabHelper.paid.add("starter_pack");
        crClass.onNativePurchase("starter_pack");
        assertEquals(Collections.singletonList("callBackPurchase starter_pack"), ShadowCrClass.calls);
        assertTrue(IabHelper.owned.containsKey("starter_pack"));
    }

    /**
     * special_pack_1 is unpaid and fails with a Failure toast; the second call takes the failure
     * path again for special_pack_3. Both report nil and nothing becomes owned.
     */
    @Test
    public void unpaidPurchaseFailsWithToastAndNilOnEitherBranch() {
        crClass.onNativePurchase("special_pack_1");
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        IabHelper.paid.add("special_pack_1");
        crClass.onNativePurchase("special_pack_3");
        assertEquals(Arrays.asList("callBackPurchase nil", "callBackPurchase nil"), ShadowCrClass.calls);
        assertTrue(IabHelper.owned.isEmpty());
    }

    /**
     * Each paid gems_1 purchase is consumed, and so removed from owned, and then reported, so two
     * buys give two reports and leave owned empty.
     */
    @Test
    public void gemPackIsReportedAfterConsumptionOnEitherBranch() {
        IabHelper.paid.add("gems_1");
        crClass.onNativePurchase("gems_1");
        crClass.onNativePurchase("gems_1");
        assertEquals(Arrays.asList("callBackPurchase gems_1", "callBackPurchase gems_1"), ShadowCrClass.calls);
        assertTrue(IabHelper.owned.isEmpty());
    }

    /**
     * With nothing owned, restore reports nothing. After the three buys, gems_2 has been consumed,
     * so restore reports only the two still owned: starter_pack first, though owned holds
     * special_pack_8 first, so the order comes from crClass's checks, not from purchase order.
     */
    @Test
    public void restoreReportsEachOwnedRestoreItemOnlyAndNothingWhenNone() {
        crClass.onNativePurchase("restore_purchases");
        assertTrue(ShadowCrClass.calls.isEmpty());

        IabHelper.paid.addAll(Arrays.asList("special_pack_8", "starter_pack", "gems_2"));
        for (String sku : Arrays.asList("special_pack_8", "gems_2", "starter_pack")) {
            crClass.onNativePurchase(sku);
        }
        // Drops the purchase reports so that only restore's callbacks are checked.
        ShadowCrClass.calls.clear();

        crClass.onNativePurchase("restore_purchases");
        assertEquals(Arrays.asList("callBackPurchase starter_pack", "callBackPurchase special_pack_8"), ShadowCrClass.calls);
    }
}

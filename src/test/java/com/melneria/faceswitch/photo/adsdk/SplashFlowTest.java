/*
 * Launches the app's SplashActivity under Robolectric against a local HTTP config server and
 * checks how the stored preferences, the config answer, the network state and the ad-load timing
 * decide whether an app-open ad is shown and MainMenu opened. Each test points the preferences at
 * a server started by serve() and launches the splash with start(). It then alternates between
 * await(), which waits in real time for the config request's thread, and idleFor(), which moves
 * the paused main looper's clock past AppOpenAd.LOAD_MILLIS. Static flags on AppOpenManager and
 * AdsHelper live across tests, so setUp resets them, and tearDown stops every splash in started.
 */
package com.melneria.faceswitch.photo.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import adsconfig.AdsConfigServer;
import bratelio.kawaiiphotoeditor.MainMenu;
import bratelio.kawaiiphotoeditor.R;
import bratelio.kawaiiphotoeditor.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdsHelper;

/** The splash flow as the launcher starts it, against the stand-in config server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * The data file the server reads on every request; tests that need other answers serve a
     * temporary file or a named pipe instead.
     */
    private static final File DATA = new File("stubs/adsconfig/ads-config.json");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The tests steer the app through this preferences file: ads_config_base picks the server, and
     * Appopen1 holds a stored app-open unit id.
     */
    private SharedPreferences prefs;
    private AdsConfigServer server;
    private ActivityController<SplashActivity> controller;
    /**
     * Every controller start() has built, including ones a test no longer points at, so tearDown
     * can stop each of them.
     */
    private final List<ActivityController<SplashActivity>> started = new ArrayList<>();
    /** The handler the splash flow posted on; the config request's failure paths replace it. */
    private Handler flowHandler;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bratelio.kawaiiphotoeditor", 0);
        serve(DATA);
        // These static flags and the cached interstitial survive from the previous test in the
        // same class loader; left set, they would skip or change the flow being tested.
        AppOpenManager.isAdFlowDone = false;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isStartShowing = false;
        AdsHelper.interstitialAd = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // The process lifecycle outlives a test: leave it stopped, without this test's observers.
        for (ActivityController<SplashActivity> splash : started) {
            // Stopping each splash brings the process lifecycle back to stopped before its
            // observer is removed.
            splash.pause().stop();
            if (splash.get().appOpenManager != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(splash.get().appOpenManager);
            }
        }
        idleFor(1000);
    }

    private void serve(File data) throws Exception {
        // Stopping the old server first keeps a test that calls serve() twice from leaving a
        // listener open on the earlier port.
        if (server != null) {
            server.stop();
        }
        server = AdsConfigServer.start(data);
        // commit() writes synchronously, so the base URL is stored before start() creates the
        // activity that reads it.
        prefs.edit().putString("ads_config_base", server.baseUrl()).commit();
    }

    private SplashActivity start() {
        controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        // The handler is read right after create(), before start and resume run the flow, so a
        // later different value shows the flow swapped it on a failure path.
        flowHandler = controller.get().handler;
        started.add(controller.start().postCreate(null).resume().visible());
        return controller.get();
    }

    /** Idles the main looper until cond holds; the config answer comes from another thread. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of real time; the sleep lets the network
        // thread answer, and idle() then runs whatever it posted to the main looper.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false after the last round fails the test here, not at a later, less
        // telling assertion.
        assertTrue(cond.getAsBoolean());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ad was shown and closed (used up), then MainMenu opened in place of the splash. */
    private static void assertAdShownThenMainMenu(SplashActivity splash) {
        // A null ad means the loaded ad was used up by being shown, not that none was loaded.
        assertNull(splash.appOpenManager.appOpenAd);
        assertEquals(MainMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppOpenManager.isAdFlowDone);
    }

    @Test
    public void firstStartOnline_storesConfig_showsAppOpenAd_thenMainMenu() throws Exception {
        SplashActivity splash = start();
        // The manager exists only once the config answer has been handled, so the stored ids below
        // can be checked at this point.
        await(() -> splash.appOpenManager != null);
        assertEquals("app-open-unit-1", prefs.getString("Appopen1", ""));
        assertEquals("interstitial-unit-1", AdsHelper.interstitialId);
        assertEquals("native-unit-2", AdsHelper.nativeId2);
        assertEquals(3, AdsHelper.interstitialClick);
        assertNotNull(AdsHelper.interstitialAd);
        // The config alone does not navigate: the splash waits for the app-open ad to finish
        // loading.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idleFor(AppOpenAd.LOAD_MILLIS);
        assertAdShownThenMainMenu(splash);
    }

    @Test
    public void laterStart_showsAdWhenLoadAndConfigAreDone_inEitherOrder() throws Exception {
        // With a unit id already stored, the ad load can start at once, without waiting for the
        // config answer.
        prefs.edit().putString("Appopen1", "app-open-unit-1").commit();
        // The server reads its data from a pipe, so the test decides when the config is answered.
        File pipe = new File(tmp.getRoot(), "config");
        // Writing to a FIFO blocks until the server's handler opens it to read, so each
        // Files.write below releases exactly one config answer.
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        serve(pipe);

        SplashActivity loadFirst = start();
        // The load is done but the config is still held in the pipe, so the splash must not move
        // on yet.
        idleFor(AppOpenAd.LOAD_MILLIS);
        assertTrue(loadFirst.adLoadFinished);
        assertNull(shadowOf(loadFirst).getNextStartedActivity());
        Files.write(pipe.toPath(), Files.readAllBytes(DATA.toPath()));
        // isFinishing turns true once the config arrives and the already-loaded ad has been shown.
        await(loadFirst::isFinishing);
        assertAdShownThenMainMenu(loadFirst);

        SplashActivity configFirst = start();
        // The same pipe is reused; the second request reads it afresh.
        Files.write(pipe.toPath(), Files.readAllBytes(DATA.toPath()));
        // shouldShowAdWhenReady records that the config arrived first, so the show has to wait for
        // the load that is still pending.
        await(() -> configFirst.shouldShowAdWhenReady);
        assertFalse(configFirst.adLoadFinished);
        idleFor(AppOpenAd.LOAD_MILLIS);
        assertAdShownThenMainMenu(configFirst);
    }

    @Test
    public void offline_retryOpensSettings_onlineRetryStartsSplashAgain() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so the retry can be checked again once it is back.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The base is moved under a path the server gives no config answer on, so the request
        // fails as well as finding no network.
        prefs.edit().putString("ads_config_base", server.baseUrl() + "/offline").commit();
        SplashActivity splash = start();
        // The config request ends on another thread; the swapped handler marks that its failure
        // path ran.
        await(() -> splash.handler != flowHandler);
        // Gives the posted error dialog time to appear.
        idleFor(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View retry = dialog.findViewById(R.id.retry_buttton);
        retry.performClick();
        // With no network, retry opens the system Settings screen and leaves the dialog up.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(network);
        idleFor(1000);
        // With the network back, the same button closes the dialog and starts a new SplashActivity
        // in place of this one.
        retry.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownAccountGoesOnWithoutAds_httpFailureLeavesTheSplashWaiting() throws Exception {
        File data = tmp.newFile();
        // The data has an entry only for another account, so the server answers this app's request
        // with an empty array.
        Files.write(data.toPath(), "{\"other-app\": [{}]}".getBytes());
        serve(data);
        SplashActivity unknown = start();
        await(() -> unknown.handler != flowHandler);
        // An empty answer stores no unit id and creates no manager, yet the splash still moves on
        // to MainMenu.
        assertFalse(prefs.contains("Appopen1"));
        assertNull(unknown.appOpenManager);
        assertEquals(MainMenu.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unknown.isFinishing());

        // A later start whose config request fails: the stored app-open ad loads but is not shown.
        prefs.edit().putString("Appopen1", "app-open-unit-1").putString("ads_config_base", server.baseUrl() + "/none").commit();
        SplashActivity failed = start();
        // The base now points under /none, so the request fails while Appopen1 is still stored
        // from the line above.
        await(() -> failed.handler != flowHandler);
        // Waits past the load time plus a second so that any pending navigation would have run by
        // now.
        idleFor(AppOpenAd.LOAD_MILLIS + 1000);
        assertNotNull(failed.appOpenManager.appOpenAd);
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertFalse(failed.isFinishing());
    }

    private void leaveAndReturn() {
        controller.pause().stop();
        idleFor(1000);
        controller.restart().resume();
    }

    @Test
    public void backInTheAppAfterTheFlow_onStartLoadsAnAdElseShowsTheAvailableOne() throws Exception {
        // Starts ProcessLifecycleOwner, so leaving and coming back reaches the manager as process
        // start events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SplashActivity splash = start();
        await(() -> splash.appOpenManager != null);
        idleFor(AppOpenAd.LOAD_MILLIS);
        AppOpenManager manager = splash.appOpenManager;
        assertTrue(AppOpenManager.isAdFlowDone);
        assertNull(manager.appOpenAd);

        // The first return finds no ad, because the splash flow used it up, so it starts a new
        // load.
        leaveAndReturn();
        idleFor(AppOpenAd.LOAD_MILLIS);
        assertNotNull(manager.appOpenAd);

        leaveAndReturn();
        // The second return finds a loaded ad: the flag is set at once, and the show itself is the
        // next posted task.
        assertTrue(AppOpenManager.isStartShowing);
        // Running just one task lets the test observe isShowingAd before the ad closes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppOpenManager.isShowingAd);
        // Draining the looper shows and closes the ad, which clears both flags and uses the ad up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd || AppOpenManager.isStartShowing);
        // Closing the ad starts the next load, so an ad is ready again.
        idleFor(AppOpenAd.LOAD_MILLIS);
        assertNotNull(manager.appOpenAd);

        // The next screen is the one an ad shows over.
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        // The manager follows the foreground activity, so a new MainMenu becomes the screen an ad
        // would show over.
        assertSame(menu.get(), manager.currentActivity);
        menu.pause().stop();
    }
}

/*
 * Runs the Android launcher under Robolectric and steps libGDX's Android graphics by hand, one
 * frame per call. The single test walks from start to game over. It checks the ad service and the
 * manifest orientation, taps Play on the menu, and misses until the round ends. It then checks
 * that the interstitial waits half a second, is used up when shown, is reloaded on closing, and
 * shows once per game over.
 */
package com.jalnetor.angrydonald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.jalnetor.angrydonald.game.WorldController;
import com.jalnetor.angrydonald.game.objects.TrumpPic;
import com.jalnetor.angrydonald.screens.GameScreen;
import com.jalnetor.angrydonald.screens.MenuScreen;
import com.jalnetor.angrydonald.stubs.StandInGL;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * A GL10 from StandInGL, passed to the graphics callbacks in place of the one a device's GL
     * thread supplies.
     */
    private final GL10 gl10 = StandInGL.of(GL10.class);
    private AndroidGraphics graphics;

    /** The GL thread's part: one frame, with the touches given since the last. */
    private void frame() {
        // onDrawFrame is where the Android backend renders the game, so each call steps the game
        // one frame on this thread.
        graphics.onDrawFrame(gl10);
    }

    private void touch(float x, float y) {
        // Down and up go through the view as MotionEvents, so they take the backend's own input
        // path before the frame that handles them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        frame();
    }

    private Object screen() {
        // Read by reflection from DirectedGame's private field.
        return DesktopHost.field(Gdx.app.getApplicationListener(), "currScreen");
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            // The Android backend takes delta time from the wall clock, so real sleeps are needed;
            // four 100 ms frames outlast the fade.
            Thread.sleep(100);
            frame();
        }
    }

    @Test
    public void gameStartsWithItsAdWhichShowsHalfASecondAfterARoundEnds() throws Exception {
        AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
        assertSame(launcher, AngryDonaldMain.adService);
        assertTrue("onCreate starts loading an interstitial", launcher.isInterstitialLoaded());
        assertEquals(Application.ApplicationType.Android, Gdx.app.getType());
        ActivityInfo declared = launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0);
        assertEquals("from the manifest", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, declared.screenOrientation);

        graphics = (AndroidGraphics) Gdx.graphics;
        // Set before the first surface change and frame, so every GL call of the game goes to
        // StandInGL's object.
        Gdx.gl = Gdx.gl20 = StandInGL.of(GL20.class);
        // 720 by 1280 matches the desktop tests, so the same coordinates hit the same buttons.
        graphics.onSurfaceChanged(gl10, 720, 1280);
        frame();
        assertTrue("the menu, with its assets read from the APK", screen() instanceof MenuScreen);

        // The Play spot, as in the desktop tests.
        touch(360, 1055);
        settle();
        assertTrue(screen() instanceof GameScreen);
        TrumpPic trump = ((WorldController) DesktopHost.field(screen(), "worldController")).trump;
        // Off the picture: each tap in a still turn and each animated turn left alone is a miss.
        for (int taps = 0; taps < 200 && trump.game_state != TrumpPic.GameState.GAME_OVER; taps++) {
            // The short sleep lets wall-clock time pass, so turns roll over between taps.
            Thread.sleep(20);
            touch(5, 5);
        }
        assertEquals(TrumpPic.GameState.GAME_OVER, trump.game_state);
        frame();
        assertTrue("no ad before half a second", launcher.isInterstitialLoaded());

        // 600 ms passes the half-second wait, so the next frame shows the ad.
        Thread.sleep(600);
        frame();
        assertFalse("the ready ad is shown and used up", launcher.isInterstitialLoaded());
        // idle runs the tasks posted to the main looper, here the stub InterstitialAd's load.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closing it loads the next one", launcher.isInterstitialLoaded());
        // Another 600 ms with the round still over; a second show would leave nothing loaded.
        Thread.sleep(600);
        frame();
        assertTrue("one ad a game over", launcher.isInterstitialLoaded());

        // The first call uses up the ready ad, and the second finds none.
        launcher.showInterstitial();
        launcher.showInterstitial();
        assertFalse("with none ready, the second call only starts a load", launcher.isInterstitialLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isInterstitialLoaded());
    }
}

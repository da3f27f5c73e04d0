/*
 * Plays rounds through DesktopHost with a fixed random seed and a fresh preferences folder per
 * test. The tests check scoring, misses, game over, pause and resume, the R and back keys, a
 * resized window, and the debug camera keys. Turns advance by 0.61 s frames, and taps aim at
 * wherever the picture currently sits, so results depend on game state, not on drawing.
 */
package com.jalnetor.angrydonald;

import static com.jalnetor.angrydonald.game.objects.TrumpPic.GameState.ACTION1;
import static com.jalnetor.angrydonald.game.objects.TrumpPic.GameState.ACTION2;
import static com.jalnetor.angrydonald.game.objects.TrumpPic.GameState.GAME_OVER;
import static com.jalnetor.angrydonald.game.objects.TrumpPic.GameState.INIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.angrydonald.game.WorldController;
import com.jalnetor.angrydonald.game.objects.TrumpPic;
import com.jalnetor.angrydonald.screens.GameScreen;
import com.jalnetor.angrydonald.screens.MenuScreen;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameRoundTest {
    @Rule
    public TemporaryFolder preferences = new TemporaryFolder();
    private DesktopHost host;

    @Before
    public void openTheGame() {
        // A fixed seed makes MathUtils' rolls repeat on every run.
        MathUtils.random.setSeed(7);
        // An empty folder per test, so sound starts on and the best score at 0, the defaults in
        // GamePreferences.
        host = new DesktopHost(preferences.getRoot());
        play();
    }

    private void play() {
        // (360, 1055) in the 720 by 1280 window is the Play spot; settle lets the fade finish, so
        // GameScreen becomes current.
        host.tap(360, 1055);
        host.settle();
    }

    private void missUntil(int misses) {
        // Each pass waits for a still turn and taps the picture there, which costs one miss.
        while (host.world().trump.miss < misses) {
            host.turnUntil(ACTION1);
            host.tapPicture();
        }
    }

    @Test
    public void roundScoresCountsMissesEndsAndGoesBackToTheMenu() {
        TrumpPic trump = host.world().trump;
        assertEquals(INIT, trump.game_state);
        host.tapPicture();
        assertEquals("the first tap only starts the round", ACTION1, trump.game_state);
        assertEquals(0, trump.miss);

        // A tap on the picture during an animated turn scores.
        host.turnUntil(ACTION2);
        host.tapPicture();
        assertEquals(1, trump.score);
        assertEquals(1, trump.best_score);
        // A second tap in the same turn adds nothing.
        host.tapPicture();
        assertEquals("one hit a turn", 1, trump.score);
        host.tap(5, 5);
        assertEquals("a tap off the picture in its animated turn costs nothing", 0, trump.miss);

        host.turnUntil(ACTION1);
        int misses = trump.miss;
        host.tapPicture();
        assertEquals("a tap in the still turn is a miss", misses + 1, trump.miss);
        assertTrue(host.played.contains("blip1.wav"));
        // Each animated turn left untapped for a whole 0.61 s frame adds a miss, and the fifth
        // ends the round.
        while (trump.miss < 5) {
            host.turnUntil(ACTION2);
            host.frame(0.61f);
        }
        assertEquals("untapped animated turns are misses", GAME_OVER, trump.game_state);
        assertTrue(host.world().gameover.Game_Over);
        assertTrue(host.played.contains("start_stop.wav"));
        // A whole second passes without the miss count changing.
        host.frame(1f);
        assertEquals("nothing rolls after game over", 5, trump.miss);

        // After game over, any tap, even off the picture, leads back to the menu.
        host.tap(5, 5);
        host.settle();
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void aTapInTheFrameOfTheFifthMissStillEndsTheRound() {
        TrumpPic trump = host.world().trump;
        host.tapPicture();
        // Set directly to skip four turns' worth of misses.
        trump.miss = 4;
        host.turnUntil(ACTION2);
        long seed = 0;
        // Finds the first seed whose first roll of 1 to 3 is not 3; for example, if seed 1 rolls 3
        // and seed 2 rolls 1, seed ends at 2.
        do {
            MathUtils.random.setSeed(++seed);
        } while (MathUtils.random(1, 3) == 3);
        // Reseeding replays that roll as the game's next one.
        MathUtils.random.setSeed(seed);
        // Brings the animated turn just short of its end, so the tap's own 0.01 s frame ends it.
        host.frame(0.595f);
        // This frame ends the untapped animated turn (the fifth miss), rolls a still turn and
        // takes a tap in it (the sixth).
        host.tap(5, 5);
        assertEquals(6, trump.miss);
        assertEquals(GAME_OVER, trump.game_state);
        // A pause and resume after game over must not send the round back to INIT.
        host.game.pause();
        host.game.resume();
        assertEquals(GAME_OVER, trump.game_state);
    }

    @Test
    public void bestScoreIsKeptAcrossRoundsAndRestarts() {
        host.tapPicture();
        host.turnUntil(ACTION2);
        host.tapPicture();
        // One hit, then misses until the round ends, leaves a best score of 1.
        missUntil(5);
        // Any tap after game over returns to the menu.
        host.tap(5, 5);
        host.settle();
        play();
        assertEquals(0, host.world().trump.score);
        assertEquals(1, host.world().trump.best_score);

        host.tapPicture();
        for (int hits = 0; hits < 2; hits++) {
            host.turnUntil(ACTION2);
            host.tapPicture();
        }
        // The best score follows the score as soon as the score passes it within a round.
        assertEquals(2, host.world().trump.best_score);
        // Closing the window pauses and disposes the game.
        host.game.pause();
        host.game.dispose();
        // A new host reading the same folder stands for a restart of the program.
        host = new DesktopHost(preferences.getRoot());
        play();
        assertEquals(2, host.world().trump.best_score);
    }

    @Test
    public void resumeGoesBackToInitUnlessTheRoundIsOver() {
        TrumpPic trump = host.world().trump;
        host.tapPicture();
        host.game.pause();
        // Five seconds of frames while paused.
        host.frame(5f);
        assertEquals("a paused world stands still", ACTION1, trump.game_state);
        host.game.resume();
        assertEquals(INIT, trump.game_state);
        host.tapPicture();
        // Back in INIT, the tap only restarts the round and costs no miss.
        assertEquals(0, trump.miss);

        missUntil(5);
        host.game.pause();
        host.game.resume();
        assertEquals(GAME_OVER, trump.game_state);
    }

    @Test
    public void rKeyStartsTheRoundAfreshAndBackOrEscapeLeaveForTheMenu() {
        host.tapPicture();
        missUntil(1);
        host.key(Keys.R);
        assertEquals(0, host.world().trump.miss);
        assertEquals(INIT, host.world().trump.game_state);
        // Both keys are checked in turn, each followed by Play to get back into the game.
        for (int back : new int[] {Keys.BACK, Keys.ESCAPE}) {
            host.key(back);
            host.settle();
            assertTrue(host.screen() instanceof MenuScreen);
            play();
            assertTrue(host.screen() instanceof GameScreen);
        }
    }

    @Test
    public void rKeyKeepsTheScoreLinesAndTheWorldViewInAnyWindow() {
        // 540 by 1080 is 1:2, taller than the 9:16 of the default window.
        host.width = 540;
        host.height = 1080;
        host.game.resize(540, 1080);
        host.key(Keys.R);
        WorldController world = host.world();
        OrthographicCamera gui = (OrthographicCamera) DesktopHost.field(world, "cameraGUI");
        OrthographicCamera camera = (OrthographicCamera) DesktopHost.field(world, "camera");
        // The GUI height stays 1280 and the width follows the window: 1280 * 540 / 1080 = 640.
        assertEquals(1280f, gui.viewportHeight, 0.01f);
        assertEquals(640f, gui.viewportWidth, 0.01f);
        // The world width follows the same ratio: 1.78 * 540 / 1080 = 0.89 world units.
        assertEquals(1.78f * 540 / 1080, camera.viewportWidth, 0.0001f);
    }

    @Test
    public void desktopDebugKeysMoveAndZoomTheWorldCamera() {
        OrthographicCamera camera = (OrthographicCamera) DesktopHost.field(host.world(), "camera");
        host.keysHeld.add(Keys.RIGHT);
        // RIGHT held for 0.1 s moves 0.5, so the speed is 5 units per second.
        host.frame(0.1f);
        assertEquals(0.5f, camera.position.x, 0.0001f);
        host.keysHeld.add(Keys.SHIFT_LEFT);
        host.frame(0.1f);
        // With Shift, the speed is 25 units per second: 0.5 + 0.1 * 25 = 3.
        assertEquals("Shift moves five times as fast", 3f, camera.position.x, 0.0001f);
        host.keysHeld.clear();
        host.keysHeld.add(Keys.DOWN);
        host.frame(0.1f);
        assertEquals(-0.5f, camera.position.y, 0.0001f);
        // DOWN is still held, yet both coordinates end at 0, so the reset wins over the move in
        // the same frame.
        host.keysHeld.add(Keys.BACKSPACE);
        host.frame(0.1f);
        assertEquals(0f, camera.position.x, 0f);
        assertEquals(0f, camera.position.y, 0f);

        host.keysHeld.clear();
        host.keysHeld.add(Keys.COMMA);
        // From 1 to 1.5 in 0.5 s, a zoom rate of 1 per second.
        host.frame(0.5f);
        assertEquals(1.5f, camera.zoom, 0.0001f);
        host.keysHeld.clear();
        host.keysHeld.add(Keys.PERIOD);
        // Five seconds would take the zoom far below 0.25, so the clamp in CameraHelper stops it.
        host.frame(5f);
        assertEquals("zoom stops at its limit", 0.25f, camera.zoom, 0.0001f);
        host.keysHeld.add(Keys.SLASH);
        host.frame(0.1f);
        // SLASH puts the zoom back to 1.
        assertEquals(1f, camera.zoom, 0f);
        assertFalse(host.played.contains("blip2.wav"));
    }
}

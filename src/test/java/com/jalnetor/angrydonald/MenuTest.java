/*
 * Drives the menu and rules screens through DesktopHost, each test starting from an empty
 * preferences folder. The tests cover the sound checkbox and its storage across restarts, the
 * rules image and its Play spot, the fade that keeps input off, and leaving the rules screen by
 * key or by Play.
 */
package com.jalnetor.angrydonald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.jalnetor.angrydonald.screens.GameScreen;
import com.jalnetor.angrydonald.screens.MenuScreen;
import com.jalnetor.angrydonald.screens.RulesScreen;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MenuTest {
    @Rule
    public TemporaryFolder preferences = new TemporaryFolder();

    @Test
    public void soundSwitchIsStoredShownAfterARestartAndObeyed() throws Exception {
        DesktopHost host = new DesktopHost(preferences.getRoot());
        // Read by reflection from the menu's private field.
        CheckBox sound = (CheckBox) DesktopHost.field(host.screen(), "SoundCheck");
        assertTrue("sound is on until turned off", sound.isChecked());

        // (55, 50), near the top-left of the 720 by 1280 window, is where this tap toggles the
        // sound checkbox.
        host.tap(55, 50);
        assertFalse(sound.isChecked());
        host.tap(360, 1055);
        // Play's tap would otherwise record a sound, so an empty list shows the setting is obeyed.
        assertTrue("no sound while it is off", host.played.isEmpty());

        // A new host on the same folder stands for a restart.
        host = new DesktopHost(preferences.getRoot());
        sound = (CheckBox) DesktopHost.field(host.screen(), "SoundCheck");
        assertFalse("the switch is kept after a restart", sound.isChecked());
        host.tap(55, 50);
        host.tap(360, 1055);
        // Back on, the Play tap records blip3.wav as the only sound.
        assertEquals("[blip3.wav]", host.played.toString());
    }

    @Test
    public void rulesReplaceTheMenuInPlaceAndTheirPlayStartsTheGame() {
        DesktopHost host = new DesktopHost(preferences.getRoot());
        // (360, 1208) opens the rules while MenuScreen stays current, with its rules image set.
        host.tap(360, 1208);
        assertTrue(host.screen() instanceof MenuScreen);
        assertNotNull(DesktopHost.field(host.screen(), "rulesimg"));
        // (360, 1200) on the rules image starts the game, with the fade.
        host.tap(360, 1200);
        host.settle();
        assertTrue(host.screen() instanceof GameScreen);
    }

    @Test
    public void playFadesIntoTheGameWithInputOffMeanwhile() {
        DesktopHost host = new DesktopHost(preferences.getRoot());
        host.tap(360, 1055);
        assertTrue("the menu stays until the fade ends", host.screen() instanceof MenuScreen);
        // DirectedGame sets no input processor until the incoming screen takes over.
        assertNull(com.badlogic.gdx.Gdx.input.getInputProcessor());
        host.settle();
        assertTrue(host.screen() instanceof GameScreen);
        assertNotNull(com.badlogic.gdx.Gdx.input.getInputProcessor());
    }

    @Test
    public void rulesScreenPlaysOrGoesBackToTheMenu() {
        DesktopHost host = new DesktopHost(preferences.getRoot());
        for (int back : new int[] {Input.Keys.BACK, Input.Keys.ESCAPE}) {
            // setScreen without a transition makes RulesScreen current at once.
            host.game.setScreen(new RulesScreen(host.game));
            host.keysHeld.add(back);
            // The key is held for one frame only, so the screen must catch it by polling
            // isKeyPressed, since no key event is sent.
            host.frame(0.01f);
            host.keysHeld.clear();
            host.settle();
            assertTrue(host.screen() instanceof MenuScreen);
        }
        host.game.setScreen(new RulesScreen(host.game));
        // A frame with no key first, then the Play tap.
        host.frame(0.01f);
        host.tap(360, 1200);
        host.settle();
        assertTrue(host.screen() instanceof GameScreen);
    }
}

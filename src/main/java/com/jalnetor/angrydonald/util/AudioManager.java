/*
 * A single shared player that checks GamePreferences.instance.sound on each call, so turning sound
 * off takes effect at the next play.
 */
package com.jalnetor.angrydonald.util;

import com.badlogic.gdx.audio.Sound;

/**
 * Plays the game's sounds while the stored sound setting is on.
 */
public class AudioManager {
    public static final AudioManager instance = new AudioManager();

    private AudioManager() {
    }

    public void play(Sound sound) {
        if (GamePreferences.instance.sound) sound.play();
    }
}

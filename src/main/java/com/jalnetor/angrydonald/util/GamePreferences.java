/*
 * A shared settings object: load reads sound and best score from the prefs file into public
 * fields, which the game changes freely, and save writes both back.
 */
package com.jalnetor.angrydonald.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The sound setting and the best score, kept in libGDX Preferences between runs.
 */
public class GamePreferences {
    public static final GamePreferences instance = new GamePreferences();
    private static final String FILE = "angrydonald.prefs";

    public boolean sound;
    public int bestscore;

    private GamePreferences() {
    }

    public void load() {
        Preferences prefs = Gdx.app.getPreferences(FILE);
        // Sound is on until the player turns it off.
        sound = prefs.getBoolean("sound", true);
        bestscore = prefs.getInteger("bestscore", 0);
    }

    public void save() {
        Preferences prefs = Gdx.app.getPreferences(FILE);
        prefs.putBoolean("sound", sound);
        prefs.putInteger("bestscore", bestscore);
        // Until flush, put only changes the Preferences object; the values reach storage here.
        prefs.flush();
    }
}

/*
 * Builds the LWJGL3 window settings and hands a new AngryDonaldMain to the backend, whose
 * constructor runs the window loop until the window closes.
 */
package com.jalnetor.angrydonald;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop entry point: a portrait 9:16 window. The ads exist only on Android.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Angry Donald");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new AngryDonaldMain(), config);
    }
}

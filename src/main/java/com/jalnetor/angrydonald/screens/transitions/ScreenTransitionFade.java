/*
 * One shared fade object: init stores the duration on the single instance and returns it, so each
 * call changes the duration for every holder. DirectedGame reads getDuration to advance and cap
 * its clock, and calls render each frame with the fraction done.
 */
package com.jalnetor.angrydonald.screens.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Fades from the outgoing to the incoming screen over the seconds given to init.
 */
public class ScreenTransitionFade {
    private static final ScreenTransitionFade instance = new ScreenTransitionFade();

    private float duration;

    public static ScreenTransitionFade init(float duration) {
        instance.duration = duration;
        return instance;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Draws both screens' pictures, the incoming one over the outgoing one with an opacity that
     * grows from 0 to 1 as alpha does.
     */
    public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        // The window is cleared to black first, so nothing from an earlier frame stays behind the
        // pictures.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Projection in window pixels, so a picture drawn at (0, 0) with size w by h fills the
        // window.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
        batch.begin();
        // setColor tints every later draw until it is changed, so the outgoing picture must be
        // reset to full opacity here.
        batch.setColor(1, 1, 1, 1);
        // Frame buffer pictures are upside down, so both are drawn flipped.
        batch.draw(currScreen, 0, 0, w, h, 0, 0, currScreen.getWidth(), currScreen.getHeight(), false, true);
        // Interpolation.fade eases the opacity, starting and ending slowly: alpha 0 gives 0, 0.5
        // gives 0.5, and 1 gives 1.
        batch.setColor(1, 1, 1, Interpolation.fade.apply(alpha));
        batch.draw(nextScreen, 0, 0, w, h, 0, 0, nextScreen.getWidth(), nextScreen.getHeight(), false, true);
        batch.end();
    }
}

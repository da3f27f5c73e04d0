/*
 * The switch state is currScreen, nextScreen, transition and t: setScreen fills nextScreen, render
 * blends while it is set, and takeOver ends the switch by promoting it. Screens see pause and
 * resume in pairs, since the incoming one is paused at setScreen and resumed at takeOver. Assets
 * are released in dispose, after both screens are hidden.
 */
package com.jalnetor.angrydonald.screens;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.jalnetor.angrydonald.game.Assets;
import com.jalnetor.angrydonald.screens.transitions.ScreenTransitionFade;

/**
 * Runs the current screen and hands it the input. A switch with a transition draws the outgoing
 * and the incoming screen into off-screen buffers and lets the transition blend them, with input
 * off until the incoming screen takes over.
 */
public abstract class DirectedGame implements ApplicationListener {

    /**
     * The screen drawn and given input; null until the first switch ends.
     */
    private AbstractGameScreen currScreen;
    /**
     * Non-null exactly while a switch is in progress, that is, between setScreen with a transition
     * and takeOver.
     */
    private AbstractGameScreen nextScreen;
    private ScreenTransitionFade transition;
    /**
     * Seconds spent in the current fade, capped at the transition's duration.
     */
    private float t;
    private FrameBuffer currFbo;
    private FrameBuffer nextFbo;
    private SpriteBatch batch;

    public void setScreen(AbstractGameScreen screen) {
        setScreen(screen, null);
    }

    /**
     * The outgoing screen is paused at once; the incoming one is shown now and resumed when it
     * takes over.
     */
    public void setScreen(AbstractGameScreen screen, ScreenTransitionFade screenTransition) {
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        // A screen that was still waiting for its turn is dropped for the new one.
        if (nextScreen != null) nextScreen.hide();
        if (currScreen != null) currScreen.pause();
        // Input stays off from here until takeOver installs the new screen's processor, so neither
        // screen reacts to taps during the fade.
        Gdx.input.setInputProcessor(null);
        nextScreen = screen;
        nextScreen.show();
        nextScreen.resize(w, h);
        // Held still like the outgoing screen until it takes over.
        nextScreen.pause();
        transition = screenTransition;
        // The clock restarts for every switch, even one that cuts a running fade short.
        t = 0;
        if (transition == null) {
            takeOver();
        } else if (batch == null) {
            currFbo = new FrameBuffer(Pixmap.Format.RGB888, w, h, false);
            nextFbo = new FrameBuffer(Pixmap.Format.RGB888, w, h, false);
            batch = new SpriteBatch();
        }
    }

    /**
     * Ends a switch; the resume here balances the pause that setScreen gave the incoming screen.
     */
    private void takeOver() {
        if (currScreen != null) currScreen.hide();
        currScreen = nextScreen;
        nextScreen = null;
        currScreen.resume();
        Gdx.input.setInputProcessor(currScreen.getInputProcessor());
    }

    @Override
    public void render() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        if (nextScreen == null) {
            if (currScreen != null) currScreen.render(deltaTime);
            return;
        }
        // Example: with a 0.3 s duration and 0.1 s frames, t goes 0.1, 0.2, 0.3, so the blend
        // fraction is 1/3, 2/3, then 1, and the third frame hands over.
        t = Math.min(t + deltaTime, transition.getDuration());
        currFbo.begin();
        // Both screens keep rendering during the fade, each into its own buffer instead of the
        // window.
        if (currScreen != null) currScreen.render(deltaTime);
        currFbo.end();
        nextFbo.begin();
        nextScreen.render(deltaTime);
        nextFbo.end();
        // transition is non-null here, because nextScreen stays set after setScreen only when a
        // transition was given.
        transition.render(batch, currFbo.getColorBufferTexture(), nextFbo.getColorBufferTexture(),
                t / transition.getDuration());
        // Checked after drawing, so the last faded frame shows the incoming screen at full opacity
        // before it takes over.
        if (t >= transition.getDuration()) takeOver();
    }

    @Override
    public void resize(int width, int height) {
        if (currScreen != null) currScreen.resize(width, height);
        // The waiting screen is resized too, so its layout fits the window when it takes over.
        if (nextScreen != null) nextScreen.resize(width, height);
    }

    @Override
    public void pause() {
        // A waiting screen needs no pause here; it has been paused since setScreen.
        if (currScreen != null) currScreen.pause();
    }

    @Override
    public void resume() {
        if (currScreen != null) currScreen.resume();
    }

    @Override
    public void dispose() {
        if (currScreen != null) currScreen.hide();
        if (nextScreen != null) nextScreen.hide();
        // batch is created only together with the buffers, so it tells whether they exist.
        if (batch != null) {
            currFbo.dispose();
            nextFbo.dispose();
            batch.dispose();
        }
        Assets.instance.dispose();
    }
}

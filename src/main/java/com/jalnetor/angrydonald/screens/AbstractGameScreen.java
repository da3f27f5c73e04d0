/*
 * Keeps the owning DirectedGame for subclasses and gives resume and dispose empty bodies, so a
 * screen overrides them only when it needs them.
 */
package com.jalnetor.angrydonald.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/**
 * Base of the game's screens. DirectedGame gives the input to getInputProcessor while the screen
 * is current.
 */
public abstract class AbstractGameScreen implements Screen {
    protected DirectedGame game;

    public AbstractGameScreen(DirectedGame game) {
        this.game = game;
    }

    public abstract InputProcessor getInputProcessor();

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

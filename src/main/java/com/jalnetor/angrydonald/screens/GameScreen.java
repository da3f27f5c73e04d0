/*
 * Hosts gameplay. show builds a fresh WorldController and hide disposes it. Between them, each
 * frame updates the controller unless the screen is paused, clears to a fixed blue and renders.
 * The controller also receives input.
 */
package com.jalnetor.angrydonald.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.jalnetor.angrydonald.game.WorldController;

public class GameScreen extends AbstractGameScreen{
    private static final String TAG = GameScreen.class.getName();
    private WorldController worldController;
    private boolean paused;
    
    public GameScreen(DirectedGame game){
        super(game);
    }
    
    @Override
    public void render(float deltaTime){
        // While paused the world is still drawn but not advanced.
        if(!paused)
            worldController.update(deltaTime);
        
        Gdx.gl.glClearColor(0.39215687f,0.58431375f,0.92941177f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        worldController.render();
    }
    
    @Override
    public void resize(int width, int height){
        worldController.resize(width, height);
    }
    
    @Override
    public void show(){
        worldController = new WorldController(game);
        // Keeps the platform from acting on the back key while this screen is shown; hide releases
        // it.
        Gdx.input.setCatchBackKey(true);
    }
    
    @Override
    public void hide(){
        worldController.dispose();
        Gdx.input.setCatchBackKey(false);
    }
    
    @Override
    public void pause(){
        paused = true;
        worldController.pause();
    }
    @Override
    public void resume(){
        super.resume();
        worldController.resume();
        // Cleared only after the controller has resumed, so no update runs before that.
        paused = false;
    }
    
    @Override
    public InputProcessor getInputProcessor(){
        return worldController;
    }
}

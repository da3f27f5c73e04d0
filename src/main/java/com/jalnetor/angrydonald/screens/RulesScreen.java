/*
 * Standalone rules screen built like the menu. A Stage on a 720x1280 stretched viewport holds the
 * background, the rules picture, the title and a play button. Play fades to a new GameScreen. The
 * back or escape key, polled each frame, fades to a new MenuScreen.
 */
package com.jalnetor.angrydonald.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.angrydonald.game.Assets;
import com.jalnetor.angrydonald.screens.transitions.ScreenTransitionFade;
import com.jalnetor.angrydonald.util.AudioManager;

public class RulesScreen extends AbstractGameScreen{
    private static final String TAG = RulesScreen.class.getName();
	
	private Stage stage;
	private Skin skinKilltheDonald;
	
	// menu
	private Image title;
	private Image rulesimg;
	private Button btnMenuPlay;
	private TextureRegion Background;
	/**
	 * Used only while debugEnabled is true, which forces a full rebuild every 5 seconds.
	 */
	private final float DEBUG_REBUILD_INTERVAL = 5.0f;
	private boolean debugEnabled = false;
	private float debugRebuildStage;

	public RulesScreen(DirectedGame game) {
		super(game);
	}

	@Override
	public void render(float deltaTime) {
		// clear screen
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update/draw stage
		if (debugEnabled) {
			// Starts from 0, so with debugging on the first frame rebuilds immediately.
			debugRebuildStage -= deltaTime;
			if (debugRebuildStage <= 0) {
				debugRebuildStage = DEBUG_REBUILD_INTERVAL;
				rebuildStage();
			}
		}
		// act advances actions before draw renders them.
		stage.act(deltaTime);
		stage.draw();
		
		// Polled rather than handled as an event. isKeyPressed stays true on every frame the key
		// is held, so backToMenu runs once for each such frame.
		if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)){
            backToMenu();
        }
	}


	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the virtual area.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		stage = new Stage(new StretchViewport(720.0f,
				1280.0f));
		rebuildStage();
	}

	@Override
	public void hide() {
		// Disposes the stage and the skin from the latest rebuild.
		stage.dispose();
		skinKilltheDonald.dispose();
	}

	@Override
	public void pause() {
	}


	private void rebuildStage() {
		// Each rebuild loads a new skin.
		skinKilltheDonald = new Skin(Gdx.files.internal("killthedonald.json"),
				new TextureAtlas("menu_screen.pack"));
		// build all layers
		Table layerBackground = buildBackgroundLayer();
		Table layerObjects = buildObjectsLayer();
		Table layerLogos = buildLogosLayer();
		Table layerControls = buildControlsLayer();
		// assemble stage for rules screen
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(720.0f, 1280.0f);
		// Added in draw order: the rules picture goes under the title, and the play button goes on
		// top.
		stack.add(layerBackground);
		stack.add(layerObjects);
		stack.add(layerLogos);
		stack.add(layerControls);

	}

	private Table buildBackgroundLayer() {
		Table layer = new Table();
		// + Background
		Background = Assets.instance.assetother.Backgroundin;
		layer.add(new Image(Background));
		return layer;
	}
	
	private Table buildObjectsLayer() {
		Table layer = new Table();
		layer.align(Align.center);
		// + Rules text
		rulesimg = new Image(skinKilltheDonald, "rules_text");
                // Scales about the default lower-left origin.
                rulesimg.setScale(0.6f);
		// addActor bypasses the table cells, so the fixed position holds.
		layer.addActor(rulesimg);
		rulesimg.setPosition(40, 320);
		return layer;
	}

	private Table buildLogosLayer() {
		Table layer = new Table();
		layer.align(Align.top);
		// + Logo
		title = new Image(skinKilltheDonald, "title");
		layer.add(title).width(714).height(340);
		return layer;
	}
	
	private Table buildControlsLayer() {
		Table layer = new Table();
		// Bottom alignment places the play cell at the foot of the layer.
		layer.align(Align.bottom);

		// + Play Button
		btnMenuPlay = new Button(skinKilltheDonald, "play");
		// With no size given, the button takes its skin's preferred size.
		layer.add(btnMenuPlay);
                
                btnMenuPlay.setPosition(60, 400);
		btnMenuPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onPlayClicked();
			}
		});
		layer.row();
		
		
		// + Debug output
		if (debugEnabled)
			layer.debug();
		return layer;
	}

	private void onPlayClicked() {
		AudioManager.instance.play(Assets.instance.sounds.blip3);
		ScreenTransitionFade trans = ScreenTransitionFade.init(0.25f);
		// Fades for 0.25 seconds into a newly built GameScreen.
		game.setScreen(new GameScreen(game), trans);
	}
        private void backToMenu() {
		ScreenTransitionFade trans = ScreenTransitionFade.init(0.25f);
		// Builds a new MenuScreen, whose show creates the menu stage and skin again.
		game.setScreen(new MenuScreen(game), trans);
	}
	

	@Override
	public InputProcessor getInputProcessor() {
		// The stage receives input, so the play button can be pressed.
		return stage;
	}
        
        
}

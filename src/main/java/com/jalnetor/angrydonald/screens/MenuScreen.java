/*
 * Main menu built with scene2d. show creates a Stage on a 720x1280 stretched viewport, and
 * rebuildStage loads the skin and stacks background, character, title, sound toggle and buttons.
 * The stage is also the input processor. Play fades to a new GameScreen. Rules replaces the stage
 * contents in place with the rules picture and a play button. The sound checkbox writes its state
 * to GamePreferences.
 */
package com.jalnetor.angrydonald.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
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
import com.jalnetor.angrydonald.util.GamePreferences;

public class MenuScreen extends AbstractGameScreen {

	private static final String TAG = MenuScreen.class.getName();
	
	private Stage stage;
	/**
	 * Reloaded by each rebuild; hide disposes the one loaded last.
	 */
	private Skin skinKilltheDonald;
	
	// donald
	private Image imgTrump;
	// menu
	private Image title;
	private Image rulesimg;
	private CheckBox SoundCheck;
	private Button btnMenuPlay;
        private Button btnMenuRules;
	private TextureRegion Background;
	/**
	 * Seconds between forced rebuilds while debugEnabled is true.
	 */
	private final float DEBUG_REBUILD_INTERVAL = 5.0f;
	private boolean debugEnabled = false;
	/**
	 * Starts at 0, so with debugging on the first frame rebuilds at once.
	 */
	private float debugRebuildStage;
	
   private Image sound_on;

	public MenuScreen(DirectedGame game) {
		super(game);
	}

	@Override
	public void render(float deltaTime) {
		// clear screen
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update/draw stage
		if (debugEnabled) {
			// Counts down; on reaching zero it is reset and the whole stage is rebuilt, which
			// re-reads the skin files.
			debugRebuildStage -= deltaTime;
			if (debugRebuildStage <= 0) {
				debugRebuildStage = DEBUG_REBUILD_INTERVAL;
				rebuildStage();
			}
		}
		// act runs before draw, so actions are advanced for this frame's drawing.
		stage.act(deltaTime);
		stage.draw();
	}
        
        
        
	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the 720x1280 virtual area after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// All layout below uses this virtual size, stretched to fill the window whatever its
		// aspect ratio.
		stage = new Stage(new StretchViewport(720.0f,
				1280.0f));
		rebuildStage();
	}

	@Override
	public void hide() {
		stage.dispose();
		skinKilltheDonald.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		GamePreferences prefs = GamePreferences.instance;
                prefs.load();
                // Reloads preferences and sets the checkbox from the stored sound flag.
                SoundCheck.setChecked(prefs.sound);
	}

	private void rebuildStage() {
		// Skin styles come from the JSON file and their regions from the atlas.
		skinKilltheDonald = new Skin(Gdx.files.internal("killthedonald.json"),
				new TextureAtlas("menu_screen.pack"));
		// build all layers
		Table layerBackground = buildBackgroundLayer();
		Table layerObjects = buildObjectsLayer();
		Table layerLogos = buildLogosLayer();
                Table layerSound = buildSoundLayer();
		Table layerControls = buildControlsLayer();
		// assemble stage for menu screen
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(720.0f, 1280.0f);
		// Layers are drawn in the order they are added, so the controls end up on top.
		stack.add(layerBackground);
		stack.add(layerObjects);
		stack.add(layerLogos);
		stack.add(layerSound);
		stack.add(layerControls);

	}

	private Table buildBackgroundLayer() {
		Table layer = new Table();
		// + Background
		Background = Assets.instance.assetother.Backgroundin;
		layer.add(new Image(Background));
		return layer;
	}

	private Table buildLogosLayer() {
		Table layer = new Table();
		// Puts the title at the top of the full-size stack.
		layer.align(Align.top);
		// + Logo
		title = new Image(skinKilltheDonald, "title");
		layer.add(title).width(714).height(340);
		return layer;
	}
	
	private Table buildSoundLayer(){
		Table layer = new Table();
		// Places the sound checkbox in the top-left corner.
		layer.align(Align.topLeft);
                // + Sound check box
		SoundCheck = new CheckBox("", skinKilltheDonald);
		// The label is empty, so the checkbox shows only its skin images.
		layer.add(SoundCheck).width(111).height(100);
		SoundCheck.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onSoundClicked();
			}
		});
		return layer;
	}

	private Table buildObjectsLayer() {
		Table layer = new Table();
		// + Trump
		imgTrump = new Image(skinKilltheDonald, "trump");
		// Added as a plain actor rather than as a cell, so the table's layout does not place it
		// and the fixed position applies.
		layer.addActor(imgTrump);
		// In virtual units from the layer's lower-left corner.
		imgTrump.setPosition(60, 320);
		
		return layer;
	}
	

	private Table buildControlsLayer() {
		Table layer = new Table();
		// Bottom alignment keeps both buttons at the foot of the screen.
		layer.align(Align.bottom);

		// + Play Button
		btnMenuPlay = new Button(skinKilltheDonald, "play");
		layer.add(btnMenuPlay).width(360).height(160);
		btnMenuPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onPlayClicked();
			}
		});
		
		// Starts a new row, so the rules button sits under the play button.
		layer.row();
		// + Rules Button
		btnMenuRules = new Button(skinKilltheDonald, "rules");
		layer.add(btnMenuRules).width(337.126f).height(145);
		btnMenuRules.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onRulesClicked();
			}
		});
                
		// + Debug output
		if (debugEnabled)
			layer.debug();
		
		return layer;
	}
	
	private void onPlayClicked() {
		AudioManager.instance.play(Assets.instance.sounds.blip3);
		ScreenTransitionFade trans = ScreenTransitionFade.init(0.25f);
		// Builds a new GameScreen on each press; the fade lasts 0.25 seconds.
		game.setScreen(new GameScreen(game), trans);
	}
	
	private void onRulesClicked() {
		AudioManager.instance.play(Assets.instance.sounds.blip3);
                // Swaps the menu for the rules view on the same screen. This reuses the skin
                // already loaded and leaves out the sound layer.
                Table layerBackground = buildBackgroundLayer();
		Table layerObjects = buildObjectsLayer2();
		Table layerLogos = buildLogosLayer();
		Table layerControls = buildControlsLayer2();
		// assemble stage for rules view
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(720.0f, 1280.0f);
		stack.add(layerBackground);
		// Here the title is added before the objects layer, so the rules picture draws over the
		// title.
		stack.add(layerLogos);
		stack.add(layerObjects);
		stack.add(layerControls);
	}
	
	private void onSoundClicked() {
		GamePreferences prefs = GamePreferences.instance;
		// Saved on each toggle, so the stored setting follows the checkbox.
		prefs.sound = SoundCheck.isChecked();
		prefs.save();
		
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Returning the stage lets its widgets receive touches.
		return stage;
	}
	
	private Table buildControlsLayer2() {
		Table layer = new Table();
		layer.align(Align.bottom);

		// + Play Button
		btnMenuPlay = new Button(skinKilltheDonald, "play");
		// No size is given, so the button takes its skin's preferred size.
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
	
	private Table buildObjectsLayer2() {
		Table layer = new Table();
		layer.align(Align.center);
		// + Rules text
		rulesimg = new Image(skinKilltheDonald, "rules_text");
                // Scales about the actor's default origin at its lower-left corner, so the picture
                // shrinks toward that corner.
                rulesimg.setScale(0.6f);
		layer.addActor(rulesimg);
		rulesimg.setPosition(40, 320);
		return layer;
	}
}

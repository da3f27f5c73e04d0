package com.jalnetor.angrydonald.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.angrydonald.AngryDonaldMain;
import com.jalnetor.angrydonald.game.objects.Background;
import com.jalnetor.angrydonald.game.objects.Gameover;
import com.jalnetor.angrydonald.game.objects.Start;
import com.jalnetor.angrydonald.game.objects.TrumpPic;
import com.jalnetor.angrydonald.screens.DirectedGame;
import com.jalnetor.angrydonald.screens.MenuScreen;
import com.jalnetor.angrydonald.screens.transitions.ScreenTransitionFade;
import com.jalnetor.angrydonald.util.AudioManager;
import com.jalnetor.angrydonald.util.CameraHelper;

/**
 * WorldController can be thought of as the controller for multiple items in the game. In this case
 * it controls the camera and the game state.
 * <p>
 * The input handling is also done here.
 *
 * @see InputAdapter; we can use this class to process the input events within our sub-classes.
 * @see CameraHelper; the camera helper class is a small helper for our camera.
 */
public class WorldController extends InputAdapter implements Disposable {
    private static final String TAG = WorldController.class.getName();

    public CameraHelper cameraHelper;

    private DirectedGame game;
    /**
     * True until the interstitial has been requested once after the current game over.
     */
    private boolean ad_start;
    /**
     * Seconds spent in game over, used to hold the ad back for half a second.
     */
    private float deltaTime2;
    /**
     * Miss count that ends the round.
     */
    private int ending_score;

    private SpriteBatch batch;
    private OrthographicCamera camera;

    public TrumpPic trump;
    public Gameover gameover;
    public Start start;
    public Background Backgroundin;

    public Vector3 touchpos;

    /**
     * Reused every frame for the hit test instead of allocating a new rectangle.
     */
    private Rectangle r1 = new Rectangle();

    private OrthographicCamera cameraGUI;

    // ##############################################################################
    // CONSTRUCTORS
    // ##############################################################################


    /**
     * Parameterized constructor for WorldController class.
     *
     * @param game used to switch between screens.
     */
    public WorldController(DirectedGame game) {
        this.game = game;
        init();
    }

    /**
     * Method allows us to go back to the main menu.
     */
    private void backToMenu() {
        // switch to menu screen
        ScreenTransitionFade transition = ScreenTransitionFade.init(0.25f);
        game.setScreen(new MenuScreen(game), transition);
    }

    /**
     * Method creates some game elements within the game world.
     */
    private void init() {

        cameraHelper = new CameraHelper();

        trump = new TrumpPic();
        gameover = new Gameover();
        start = new Start();
        Backgroundin = new Background();
        touchpos = new Vector3();
        batch = new SpriteBatch();

        // The world is 1 unit wide by 1.78 tall, about a 9:16 portrait screen.
        camera = new OrthographicCamera(1.0f, 1.78f);
        camera.update();

        cameraGUI = new OrthographicCamera(720.0f, 1280.0f);
        cameraGUI.position.set(0, 0, 0);
        // setToOrtho(true) makes y grow downward and resets viewport and position from the current
        // screen size, replacing the values above. resize, which the R key calls too, then
        // restores the 1280 height.
        cameraGUI.setToOrtho(true);

        // init also runs on the R key, so it rebuilds every world object and re-arms the ad.
        ad_start = true;
        ending_score = 5;
    }

    /**
     * Updates the game world and handles touch input.
     */
    public void update(float deltaTime) {

        // Runs first and returns at once on platforms other than desktop.
        handleDebugInput(deltaTime);

        cameraHelper.update(deltaTime);

        trump.update(deltaTime);
        // The hit box follows the picture after its update, so touches test this frame's position.
        r1.set(trump.position.x, trump.position.y, trump.bounds.width, trump.bounds.height);

        if (Gdx.input.justTouched()) {
            touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts screen pixels, which have y pointing down, into world units for the hit
            // test.
            camera.unproject(touchpos);

            Gdx.app.debug(TAG, "X-Coordinate: " + touchpos.x + "  Y-Coordinate: " + touchpos.y);

            // The first tap only starts the round. The return skips the miss and game-over checks
            // for that tap.
            if (trump.game_state == TrumpPic.GameState.INIT) {
                AudioManager.instance.play(Assets.instance.sounds.blip3);
                trump.game_state = TrumpPic.GameState.ACTION1;
                trump.start = true;
                start.start_sig = false;
                return;
            } else if ((trump.game_state == TrumpPic.GameState.ACTION2) & trump.flag) {

                touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                camera.unproject(touchpos);

                if (r1.contains(touchpos.x, touchpos.y)) {
                    trump.score++;
                    AudioManager.instance.play(Assets.instance.sounds.blip3);
                    trump.flag = false;
                    if (trump.score > trump.best_score) {
                        trump.best_score = trump.score;
                    }
                }
            }
            // Any tap during game over leaves for the menu.
            if (trump.game_state == TrumpPic.GameState.GAME_OVER) {
                backToMenu();
            }

            // Taps during ACTION1 count as misses. Taps during ACTION2 that miss the box cost
            // nothing.
            if (trump.game_state == TrumpPic.GameState.ACTION1) {
                trump.miss++;
                AudioManager.instance.play(Assets.instance.sounds.blip1);
            }
        }

        // At or past the limit, since a tap can add a miss in the frame in which an untapped
        // turn adds the fifth. This branch then runs every frame.
        if (trump.miss >= ending_score) {
            trump.game_state = TrumpPic.GameState.GAME_OVER;
            // Game_Over gates the sound so it plays once, not every frame.
            if (!gameover.Game_Over) {
                AudioManager.instance.play(Assets.instance.sounds.start_stop);
            }
            gameover.Game_Over = true;

            if (ad_start) {
                deltaTime2 += deltaTime;
                // Shows the ad once per game over, just after 0.5 s, and only on Android, where
                // the launcher supplies adService.
                if (deltaTime2 > 0.5 && Gdx.app.getType() == Application.ApplicationType.Android) {
                    AngryDonaldMain.adService.showInterstitial();
                    ad_start = false;
                }
            }
            trump.start = false;

        } else if (!trump.start) {
            start.start_sig = true;
        }
    }

    /**
     * Contains the debug code.
     */
    private void handleDebugInput(float deltaTime) {

        // ignore if the current platform is not a desktop platform
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) return;

        // Selected Sprite Controls
        float sprMoveSpeed = 5 * deltaTime;
        // Speeds are per second, scaled by deltaTime. Left Shift multiplies them by five, for
        // example 5 units/s becomes 25.
        if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) sprMoveSpeed *= 5;
        if (Gdx.input.isKeyPressed(Keys.LEFT)) moveCamera(-sprMoveSpeed, 0);
        if (Gdx.input.isKeyPressed(Keys.RIGHT)) moveCamera(sprMoveSpeed, 0);
        if (Gdx.input.isKeyPressed(Keys.UP)) moveCamera(0, sprMoveSpeed);
        if (Gdx.input.isKeyPressed(Keys.DOWN)) moveCamera(0, -sprMoveSpeed);
        if (Gdx.input.isKeyPressed(Keys.BACKSPACE)) cameraHelper.setPosition(0, 0);

        // Camera Controls (zoom)
        float camZoomSpeed = 1 * deltaTime;
        if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) camZoomSpeed *= 5;
        if (Gdx.input.isKeyPressed(Keys.COMMA)) cameraHelper.addZoom(camZoomSpeed);
        if (Gdx.input.isKeyPressed(Keys.PERIOD)) cameraHelper.addZoom(-camZoomSpeed);
        if (Gdx.input.isKeyPressed(Keys.SLASH)) cameraHelper.setZoom(1);
    }

    /**
     * For moving the main camera of our game when we're in debug mode.
     */
    private void moveCamera(float x, float y) {
        x += cameraHelper.getPosition().x;
        y += cameraHelper.getPosition().y;
        cameraHelper.setPosition(x, y);
    }

    @Override
    public boolean keyUp(int keycode) {

        // Reset game world
        if (keycode == Keys.R) {
            // Recreates the picture object, discarding its current counts and state. init makes a
            // new batch, so the old one is released first.
            batch.dispose();
            init();
            resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Gdx.app.debug(TAG, "Game world resetted");
        }
        // Back to Menu
        else if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
            backToMenu();
        }
        // Returning false leaves the key event for any other input processor.
        return false;
    }

    /**
     * handles pausing the game.
     */
    public void pause() {
        trump.pause();
    }

    /**
     * handles resuming the game.
     */
    public void resume() {

        // After game over, resume keeps the finished state. Otherwise play drops back to INIT and
        // the player must tap again.
        if (trump.miss >= ending_score) {
            return;
        } else {

            trump.game_state = TrumpPic.GameState.INIT;
            trump.start = false;

        }
    }

    public void render() {
        renderWorld(batch);
        // World first, then GUI on top, each with its own camera and its own begin/end pair.
        renderGui(batch);
    }

    /**
     * Renders the world.
     *
     * @param batch
     */
    private void renderWorld(SpriteBatch batch) {
        cameraHelper.applyTo(camera);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Draw background, trump, and gameover image
        Backgroundin.render(batch);
        trump.render(batch);
        gameover.render(batch);
        start.render(batch);

        batch.end();
    }


    /**
     * Resizes the viewport when going to another screen or game is started on another device.
     *
     * @param width of the device.
     * @param height of the device.
     */
    public void resize(int width, int height) {
        // Keep the viewport height fixed and derive the width from the device's aspect ratio.
        camera.viewportWidth = (1.78f / height) * width;
        camera.update();

        cameraGUI.viewportHeight = 1280.0f;

        // The GUI keeps 1280 units of height and takes its width from the aspect ratio. For
        // example, 1080x1920 gives 720.
        cameraGUI.viewportWidth = (1280.0f / height) * width;
        // Centred so that, with the y-down setup, GUI point (0,0) is the top-left corner.
        cameraGUI.position.set(cameraGUI.viewportWidth / 2, cameraGUI.viewportHeight / 2, 0);
        cameraGUI.update();
    }

    @Override
    public void dispose() {
        // Only the batch is owned here. Fonts, textures and sounds belong to Assets.
        batch.dispose();
    }

    /**
     * Draws the Graphic User Interface for the game world.
     *
     * @param batch
     */
    private void renderGui(SpriteBatch batch) {
        batch.setProjectionMatrix(cameraGUI.combined);
        batch.begin();

        // draw score text
        renderGuiScore(batch);

        // draw miss count text
        renderGuiMiss(batch);

        renderGuiBest(batch);

        batch.end();
    }

    /**
     * This method is used to render the best score the user gets.
     *
     * @param batch
     */
    private void renderGuiBest(SpriteBatch batch) {

        // At width 720 the text starts 20 units from the left. The row offsets 1130, 1190 and 1250
        // place Best, Miss and Score 150, 90 and 30 units from the top.
        float x = cameraGUI.viewportWidth - 700;
        float y = cameraGUI.viewportHeight - 1130;

        BitmapFont fontBest = Assets.instance.fonts.defaultNormal;
        // All three labels share one font, so each sets its colour just before drawing.
        fontBest.setColor(1.0f, 0.36f, 0.24f, 1.0f);
        fontBest.draw(batch, "Best: " + trump.best_score, x, y);

    }

    /**
     * This method is used to render how much the user missed during the game play.
     *
     * @param batch
     */
    private void renderGuiMiss(SpriteBatch batch) {
        float x = cameraGUI.viewportWidth - 700;
        float y = cameraGUI.viewportHeight - 1190;

        BitmapFont fontMiss = Assets.instance.fonts.defaultNormal;
        fontMiss.setColor(1.0f, 0.69f, 0.25f, 1.0f);
        fontMiss.draw(batch, "Miss: " + trump.miss, x, y);
    }

    /**
     * This method is used to render how much score the user has during the game play.
     *
     * @param batch
     */
    private void renderGuiScore(SpriteBatch batch) {
        float x = cameraGUI.viewportWidth - 700;
        float y = cameraGUI.viewportHeight - 1250;

        BitmapFont fontScore = Assets.instance.fonts.defaultNormal;
        fontScore.setColor(1.0f, 0.80f, 0.0f, 1.0f);
        fontScore.draw(batch, "Covfefe: " + trump.score, x, y);
    }
}

/*
 * Loads the texture atlas and sound effects through an AssetManager and exposes them from one
 * shared instance, grouped into small holder objects. init must run before anything reads the
 * holders. It queues each file, blocks in finishLoading until all are loaded, smooths the atlas
 * textures, then builds the holders. Each holder looks up named atlas regions or fetches loaded
 * sounds. Fonts are read straight from a file, not through the manager, so dispose frees them
 * separately.
 */
package com.jalnetor.angrydonald.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * This is a singleton class containing utility methods that help us to manage our game assets.
 *
 * @see AssetManager which takes care of loading and managing the assets.
 */
public class Assets implements Disposable, AssetErrorListener {

    public static final String TAG = Assets.class.getName();

    /**
     * The only instance, since the constructor is private; holders are reached through it after
     * init.
     */
    public static final Assets instance = new Assets();

    /**
     * Kept so dispose can release everything it loaded.
     */
    private AssetManager assetManager;

    public AssetFonts fonts;
    public AssetOther assetother;
    public AssetTrump trump;
    public Assetcircles circles;
    public AssetSounds sounds;


    // ##############################################################################
    // PRIVATE CONSTRUCTORS
    // ##############################################################################

    private Assets() {

    }

    // ##############################################################################


    /**
     * init method initializes the assets that we give to it as a method argument.
     *
     * @param assetManager Le's us access the assets that has been loaded be the asset manager class.
     */
    public void init(AssetManager assetManager) {
        // The error listener is set before any load, so failures during finishLoading reach error.
        this.assetManager = assetManager;

        // set asset manager error handler
        assetManager.setErrorListener(this);

        // load texture atlas
        assetManager.load("killthedonald.pack", TextureAtlas.class);

        // load sounds
        assetManager.load("blip1.wav", Sound.class);
        assetManager.load("blip2.wav", Sound.class);
        assetManager.load("blip3.wav", Sound.class);
        assetManager.load("start_stop.wav", Sound.class);

        // start loading assets and wait until finished
        assetManager.finishLoading();

        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String a : assetManager.getAssetNames()) Gdx.app.debug(TAG, "asset: " + a);

        // finishLoading has returned, so the atlas is already held by the manager.
        TextureAtlas atlas = assetManager.get("killthedonald.pack");

        // enable texture filtering for pixel smoothing
        for (Texture t : atlas.getTextures()) t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // create game resource objects
        fonts = new AssetFonts();
        // Each holder resolves its regions once in its constructor; a name missing from the atlas
        // leaves that field null.
        assetother = new AssetOther(atlas);
        trump = new AssetTrump(atlas);
        circles = new Assetcircles(atlas);
        // Sounds come from the manager, not the atlas, so this holder takes the manager.
        sounds = new AssetSounds(assetManager);
    }

    @Override
    public void dispose() {
        // The manager frees the atlas and sounds it loaded; the fonts were made outside it and
        // need their own dispose calls.
        assetManager.dispose();
        fonts.defaultSmall.dispose();
        fonts.defaultNormal.dispose();
        fonts.defaultBig.dispose();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        // Logs the failing file name and the cause; nothing is retried.
        Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
    }


    public class AssetTrump {

        public final TextureAtlas.AtlasRegion imgTrump;

        public final Animation animTrump;

        public AssetTrump(TextureAtlas atlas) {

            imgTrump = atlas.findRegion("Trumpimg");
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("Trump");

            // Frames are all regions sharing one name. Each shows for 0.02 s, and playback runs
            // forward then backward, repeating. With ten frames, one forward pass takes 0.2 s.
            animTrump = new Animation<TextureRegion>(0.02f, regions, Animation.PlayMode.LOOP_PINGPONG);

        }
    }

    public class AssetOther {

        public final TextureAtlas.AtlasRegion Backgroundin;
        public final TextureAtlas.AtlasRegion imggameover;
        public final TextureAtlas.AtlasRegion imgstart;
        public final TextureAtlas.AtlasRegion imgresume;

        public AssetOther(TextureAtlas atlas) {

            Backgroundin = atlas.findRegion("Background");
            imggameover = atlas.findRegion("GameOver");
            imgstart = atlas.findRegion("Start");
            imgresume = atlas.findRegion("Resume");


        }
    }

    /**
     * This class handles the font asset file (.fnt).
     */
    public class AssetFonts {

        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;
        public final BitmapFont defaultBig;

        public AssetFonts() {

            // create three fonts using LibGDX's BitmapFont class
            defaultSmall = new BitmapFont(Gdx.files.internal("fontpack.fnt"), true);
            // All three fonts parse the same file and differ only in scale. The true flag flips
            // glyphs for a y-down camera, matching WorldController's setToOrtho(true) GUI camera.
            defaultNormal = new BitmapFont(Gdx.files.internal("fontpack.fnt"), true);
            defaultBig = new BitmapFont(Gdx.files.internal("fontpack.fnt"), true);

            // set font sizes
            defaultSmall.getData().setScale(0.75f);
            // Scale multiplies glyph size. At 0.75 a 40-unit line height becomes 30; at 2.0 it
            // becomes 80.
            defaultNormal.getData().setScale(1.0f);
            defaultBig.getData().setScale(2.0f);

        }
    }

    public class Assetcircles {
        public final TextureAtlas.AtlasRegion redcircle;
        public final TextureAtlas.AtlasRegion whitecircle;

        public Assetcircles(TextureAtlas atlas) {

            redcircle = atlas.findRegion("redcircle");
            // The white circle's region is named just "circle" in the atlas.
            whitecircle = atlas.findRegion("circle");

        }
    }

    public class AssetSounds {
        public final Sound blip1;
        public final Sound blip2;
        public final Sound blip3;
        public final Sound start_stop;

        public AssetSounds(AssetManager am) {
            // Names must match those queued in init, because get fails for an asset the manager
            // has not loaded.
            blip1 = am.get("blip1.wav", Sound.class);
            blip2 = am.get("blip2.wav", Sound.class);
            blip3 = am.get("blip3.wav", Sound.class);
            start_stop = am.get("start_stop.wav", Sound.class);
        }
    }

}

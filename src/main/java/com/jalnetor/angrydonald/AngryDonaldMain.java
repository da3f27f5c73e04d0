/*
 * The top-level game object. It stores the platform's ad service in a static field that
 * WorldController reads. On create it silences logging, loads the assets synchronously and opens
 * the menu screen.
 */
package com.jalnetor.angrydonald;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.jalnetor.angrydonald.game.Assets;
import com.jalnetor.angrydonald.screens.DirectedGame;
import com.jalnetor.angrydonald.screens.MenuScreen;

public class AngryDonaldMain extends DirectedGame {



	public static AdService adService;


	public AngryDonaldMain(AdService adservice) {
		AngryDonaldMain.adService=adservice;
	}

	/**
	 * Leaves adService unset; WorldController calls it only on Android.
	 */
	public AngryDonaldMain() {
	}



	@Override
	public void create () {


		// With LOG_NONE, the Gdx.app.debug calls in Assets and WorldController print nothing.
		Gdx.app.setLogLevel(Application.LOG_NONE);

		// load assets
		Assets.instance.init(new AssetManager());

		setScreen(new MenuScreen(this));

	}


}

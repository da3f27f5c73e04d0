/*
 * Runs the target character of a timed reaction round. Once start is set, update opens a turn
 * every 0.6 seconds: it shows the still image, counts a miss if the previous animated turn still
 * has flag set, and with one chance in three switches to the looping animation. Above a score of 1
 * the sprite shrinks, and above 2 it wanders at a speed derived from score and turns back at
 * position limits. render picks its frame from game_state, and pause stores best_score through
 * GamePreferences.
 */
package com.jalnetor.angrydonald.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.angrydonald.game.Assets;
import com.jalnetor.angrydonald.util.AudioManager;
import com.jalnetor.angrydonald.util.GamePreferences;

public class TrumpPic extends AbstractGameObject{

        /**
         * Tag for the debug line logged when each turn opens.
         */
        public static final String TAG = TrumpPic.class.getName();

        private Animation<TextureRegion> animTrump;
        
        public enum GameState{
            INIT,ACTION1,ACTION2,GAME_OVER
        }
        
	/**
	 * Clock for the animated frames, kept apart from stateTime and reset when each animated turn
	 * opens.
	 */
	private float TrumpAnimTime;
        public GameState game_state;
        public boolean start;
        /**
         * True while an animated turn is waiting for an answer; if it is still true when the next
         * turn opens, that turn counts as a miss.
         */
        public boolean flag;
	public int miss;
	public int score;
        public int best_score;
        /**
         * Recomputed from score on every update.
         */
        public float speed;
        /**
         * Seconds since the last turn opened; compared against 0.6.
         */
        private float deltaTime2;
        /**
         * Seconds since the last direction choice; compared against 0.5.
         */
        private float deltaTime3;
	
        private TextureRegion imgTrump;
        
        public TrumpPic()
	{
		init();
	}
	private void init()
	{
		
                dimension.set(0.783f,1f);
                // Minus half the dimension on each axis, so at full scale the sprite is centred on
                // world (0,0).
                position.set(-0.3915f,-0.5f);
                
                animTrump = Assets.instance.trump.animTrump;
                
                imgTrump = Assets.instance.trump.imgTrump;
                
                setAnimation(animTrump);
                
                GamePreferences prefs = GamePreferences.instance;
                // Loads the stored preferences first, so bestscore holds the saved value.
                prefs.load();
                best_score = prefs.bestscore;
                
                // A centred origin makes scaling shrink the sprite toward its middle rather than
                // its lower-left corner.
                origin.set(dimension.x/2, dimension.y/2);
                bounds.set(0, 0, dimension.x, dimension.y);
                game_state = GameState.INIT;
                start = false;
                flag = false;
                score = 0;
                speed =0;
	}
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
                deltaTime2 += deltaTime;
                deltaTime3 += deltaTime;
                
                // Score 10 gives 2 units per second. Past score 25 the inherited clamp to
                // terminalVelocity 5 limits the actual speed.
                speed = score/5f;
                
                if(start == true){
                    // Opens a new turn. The return below skips the rest of this frame, including
                    // the animation clock and the INIT velocity reset.
                    if(deltaTime2 > 0.6){
			Gdx.app.debug(TAG,"Speed: "+speed 
                                +"    Velocity.x: "+velocity.x
                                +    "    Velocity.y: "+velocity.y
                                        +"   score:"+score);
                        // Every turn starts on the still image unless the roll below picks the
                        // animation.
                        game_state = GameState.ACTION1;
                        
                        // If user touch too late and Trump change his state, increase miss score.
			if(flag==true) {miss++; AudioManager.instance.play(Assets.instance.sounds.blip1);flag=false;} 
                        
                        //Random index with 1,2,3
                        int rand = MathUtils.random(1,3);
                        
                        deltaTime2 = 0; //Initialize deltaTime for nextTurn
                        
                        // On one roll in three, the animation clock restarts, the turn is marked
                        // as waiting and the animated frames are shown.
                        if(rand == 3){
                            TrumpAnimTime = 0;
                            flag = true;
                            game_state = GameState.ACTION2;
                        }
                        return;
                        
                    }else{
                        // Between turns, size and movement effects depend on the score.
                        if(score > 1){
                            
                            //Size Change according to score
                            if(scale.x > 0.5f) scale.x -= deltaTime * 0.5f;
                            // Shrinks by 0.5 per second on each axis until the scale reaches 0.5;
                            // the last step can land slightly below 0.5.
                            if(scale.y > 0.5f) scale.y -= deltaTime * 0.5f;
                            
                            //Start moving when score is upper than two
                            if(score > 2){
                            // Every 0.5 sec, decide velocity for next steps.
                            if(deltaTime3 > 0.5){
                                // Each roll changes one axis only, so the other axis keeps its
                                // previous velocity.
                                int rand2 = MathUtils.random(1,6);
                                switch(rand2){
                                    case 1: velocity.x = speed; break; //Move Right
                                    case 2: velocity.x = -speed; break; //Move Left
                                    case 3: velocity.x = 0; break; //No move
                                    case 4: velocity.y = speed; break; //Move Up
                                    case 5: velocity.y = -speed; break; //Move Bottom
                                    case 6: velocity.y = 0; break; //No move
                                }
                                // Reset so the next choice comes 0.5 seconds later.
                                deltaTime3 = 0;
                            }
                            
                            
                            //Not to Trump get out of screen and play a sound when hit the wall
                            if(position.y > 0.39-dimension.y/4)
                            {
                                // The limits use the unscaled dimension, so they stay put as the
                                // sprite shrinks; with dimension.y 1 this limit is 0.39-0.25=0.14.
                                // The else-if chain handles one limit per frame, and the sound
                                // repeats on every frame the position stays past the limit.
                                velocity.y = -speed;
                                AudioManager.instance.play(Assets.instance.sounds.blip2);} //Bottom Wall
                            else if(position.x > 0.5-dimension.x/2-0.1957)
                            {
                                // The same pattern on x: 0.5-0.783/2-0.1957 is about -0.087, and
                                // the sign flip sends the sprite back.
                                velocity.x = -speed;
                                AudioManager.instance.play(Assets.instance.sounds.blip2);
                            } // Right Wall

                            else if(position.y < -1.39+dimension.y/4)
                            {
                                // The lower y limit is -1.39+0.25 = -1.14 when dimension.y is 1.
                                velocity.y = speed;
                                AudioManager.instance.play(Assets.instance.sounds.blip2);
                            } // Upper Wall

                            else if(position.x < -0.5-dimension.x/4)
                            {
                                // The left x limit is -0.5-0.783/4, about -0.696.
                                velocity.x = speed;
                                AudioManager.instance.play(Assets.instance.sounds.blip2);
                            } //Left Wall
                            }
                        }
                    }
                    
		}
                // The clock only advances in ACTION2, so key frames are timed from the opening of
                // the animated turn.
                if(game_state == GameState.ACTION2){
                    TrumpAnimTime += deltaTime;
                }
                if(game_state == GameState.INIT)
                {
                    // Holds the sprite still until the first turn moves the state out of INIT.
                    velocity.x = 0;
                    velocity.y = 0;
                }
	}	
		/**
		 * Copies best_score into the shared preferences and saves them.
		 */
		public void pause() {

			GamePreferences prefs = GamePreferences.instance;
			prefs.bestscore = best_score;
                        prefs.save();
		}

	@Override
	public void render(SpriteBatch batch) {
		
		// Each of the four states assigns a region below, so reg is set before the draw call.
		TextureRegion reg = null;
                
                if(game_state == GameState.ACTION1){
                    reg = imgTrump;
                }
                if(game_state == GameState.ACTION2){
                    // Picks a looping key frame by the time elapsed since the animated turn
                    // opened.
                    reg = animTrump.getKeyFrame(TrumpAnimTime, true);
                }
                if(game_state == GameState.INIT){
                    reg = imgTrump;
                }
                if(game_state == GameState.GAME_OVER){
                    reg = imgTrump;
                }
		
		// Draws the region's pixel rectangle from its texture with the centred origin, the current
		// scale and the rotation.
		batch.draw(reg.getTexture(), position.x, position.y,
				origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
				false, false);
	}
	
}

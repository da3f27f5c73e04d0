/*
 * Draws the game-over picture only while the public Game_Over flag is set. init takes the region
 * from Assets, and render resets size and position on each call before drawing with the inherited
 * scale and rotation.
 */
package com.jalnetor.angrydonald.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.angrydonald.game.Assets;

public class Gameover extends AbstractGameObject{
    private TextureRegion gameover;
    public boolean Game_Over;
    
    
    public Gameover(){
        init();
    }
    
    private void init()
    {
        gameover = Assets.instance.assetother.imggameover;
    }
    
    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);
    }

    @Override
    public void render(SpriteBatch batch) {
        if(!Game_Over) return;
        
        dimension.set(0.883f,0.178f);
        // Each coordinate is minus half the matching dimension (0.883/2, 0.178/2), so the picture
        // is centred on world (0,0).
        position.set(-0.4415f,-0.089f);
        TextureRegion reg = gameover;
        batch.draw(reg.getTexture(), position.x, position.y,
        origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
        rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
        false, false);
    }
}

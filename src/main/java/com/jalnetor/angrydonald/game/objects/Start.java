/*
 * Draws the start picture only while the public start_sig flag is set. The region comes from
 * Assets at construction, and render fixes size and position on each call before drawing with the
 * inherited scale and rotation.
 */
package com.jalnetor.angrydonald.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.angrydonald.game.Assets;

public class Start extends AbstractGameObject{
    private TextureRegion start_img;
    public boolean start_sig;
    
    
    public Start(){
        init();
    }
    
    private void init()
    {
        start_img = Assets.instance.assetother.imgstart;
    }
    
    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);
    }
    
    @Override
    public void render(SpriteBatch batch) {
        if(!start_sig) return;
        
        dimension.set(0.51f,0.267f);
        // x is minus half the width (0.51/2), which centres the picture horizontally; y puts the
        // bottom edge at -0.78, so the top edge sits at about -0.513, below the world centre.
        position.set(-0.255f,-0.780f);
        TextureRegion reg = start_img;
        batch.draw(reg.getTexture(), position.x, position.y,
        origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
        rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
        false, false);
    }
}

/*
 * Draws one texture region, fetched from Assets once at construction, stretched over a fixed
 * rectangle of world units.
 */
package com.jalnetor.angrydonald.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.angrydonald.game.Assets;

/**
 * Background image over the whole world view, 1 by 1.78 around the origin.
 */
public class Background extends AbstractGameObject{
    private TextureRegion background;
    
    
    public Background(){
        init();
    }
    
    private void init()
    {
        background = Assets.instance.assetother.Backgroundin;
    }

    @Override
    public void render(SpriteBatch batch) {
        // Each coordinate is minus half the size, so the image is centred on the origin.
        dimension.set(1f,1.78f);
        position.set(-0.5f,-0.89f);
        TextureRegion reg = background;
        // Origin, scale and rotation come from the base object's fields unchanged, and neither
        // flip is applied.
        batch.draw(reg.getTexture(), position.x, position.y,
        origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
        rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
        false, false);
    }
}

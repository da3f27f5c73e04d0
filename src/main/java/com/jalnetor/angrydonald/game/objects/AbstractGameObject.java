/*
 * Base state and motion for drawable game objects: a transform (position, dimension, origin,
 * scale, rotation), bounds, velocity limits and an animation clock. update advances stateTime,
 * lets the per-axis hooks change velocity from acceleration within plus or minus terminalVelocity,
 * then moves position by the new velocity times deltaTime. Subclasses must supply render and may
 * override the hooks or update.
 */
package com.jalnetor.angrydonald.game.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class AbstractGameObject {
    public Vector2 position;
    public Vector2 dimension;
    public Vector2 origin;
    public Vector2 scale;
    public float rotation;
    public Rectangle bounds;
    public Vector2 velocity;
    public Vector2 terminalVelocity;
    public Vector2 acceleration;
    public Animation animation;
    public float stateTime;
    
    
    public AbstractGameObject (){
        position = new Vector2();
        dimension = new Vector2(1,1);
        origin = new Vector2();
        scale = new Vector2(1,1);
        rotation = 0;
        bounds = new Rectangle();
        velocity = new Vector2();
        // Caps each axis at 5 units per second in either direction, because the clamp uses the
        // negated value as its lower bound.
        terminalVelocity = new Vector2(5,5);
        acceleration = new Vector2();
    }
    
    public void setAnimation(Animation anim){
        animation = anim;
        // Restarting the clock makes a newly set animation begin at its first key frame.
        stateTime = 0;
    }

    public void update(float deltaTime){
        stateTime += deltaTime;
        updateMotionX(deltaTime);
        updateMotionY(deltaTime);
        // Uses the velocity already clamped this frame: velocity.x 4.8, acceleration.x 10 and
        // deltaTime 0.1 give 5.8, which is clamped to 5, so position.x grows by 0.5.
        position.x += velocity.x * deltaTime;
        position.y += velocity.y * deltaTime;

    }

    protected void updateMotionX(float deltaTime) {
        velocity.x += acceleration.x * deltaTime;
        velocity.x = MathUtils.clamp(velocity.x,
                -terminalVelocity.x, terminalVelocity.x);
    }
    protected void updateMotionY(float deltaTime) {
        velocity.y += acceleration.y * deltaTime;
        velocity.y = MathUtils.clamp(velocity.y,
                -terminalVelocity.y, terminalVelocity.y);
    }
    public abstract void render(SpriteBatch batch);
}

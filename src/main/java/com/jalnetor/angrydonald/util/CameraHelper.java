/*
 * Stores a debug position and a zoom kept between 0.25 and 10. applyTo copies both onto an
 * OrthographicCamera and updates its matrices, so changes reach the camera only when applyTo is
 * called.
 */
package com.jalnetor.angrydonald.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds the debug camera's position and zoom and applies them to the world camera.
 */
public class CameraHelper {
    private static final float MAX_ZOOM_IN = 0.25f;
    private static final float MAX_ZOOM_OUT = 10.0f;

    private final Vector2 position = new Vector2();
    private float zoom = 1.0f;

    /**
     * The camera follows no object, so nothing moves it between frames.
     */
    public void update(float deltaTime) {
    }

    public void setPosition(float x, float y) {
        position.set(x, y);
    }

    public Vector2 getPosition() {
        // Returns the live vector, so a caller that changes it moves the camera at the next
        // applyTo.
        return position;
    }

    public void addZoom(float amount) {
        setZoom(zoom + amount);
    }

    public void setZoom(float zoom) {
        this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);
    }

    public void applyTo(OrthographicCamera camera) {
        camera.position.x = position.x;
        camera.position.y = position.y;
        camera.zoom = zoom;
        camera.update();
    }
}

package com.jalnetor.angrydonald;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.jalnetor.angrydonald.game.WorldController;
import com.jalnetor.angrydonald.game.objects.TrumpPic;
import com.jalnetor.angrydonald.stubs.StandInGL;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Stand-in for the desktop window (the LWJGL3 backend) in tests: runs the game as the window does,
 * one frame at a time, 720 x 1280 unless set, with the stand-in GL, the test's own clock, touches
 * and keys, sounds that are only noted, and the real desktop files and preferences.
 */
class DesktopHost {
    final Set<Integer> keysHeld = new HashSet<>();
    final List<String> played = new ArrayList<>();
    final AngryDonaldMain game = new AngryDonaldMain();
    private final Map<String, Preferences> preferences = new HashMap<>();
    private InputProcessor processor;
    private boolean justTouched;
    private int touchX;
    private int touchY;
    private float deltaTime;
    int width = 720;
    int height = 1280;

    /** Starts the game and draws its first frame; its preferences stay in the given folder for a restart. */
    DesktopHost(File preferencesFolder) {
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = StandInGL.of(GL20.class);
        Files files = new Lwjgl3Files();
        Gdx.files = files;
        // Only getType and getPreferences are answered; every other Application call, such as log,
        // exit or postRunnable, does nothing here, whereas the real backend logs, ends the loop or
        // runs the task before the next frame.
        Gdx.app = proxy(Application.class, (name, args) -> {
            if (name.equals("getType")) return Application.ApplicationType.Desktop;
            if (!name.equals("getPreferences")) return null;
            return preferences.computeIfAbsent((String) args[0], file -> new Lwjgl3Preferences(
                    new Lwjgl3FileHandle(new File(preferencesFolder, file), Files.FileType.Absolute)));
        });
        // getDeltaTime gives the seconds passed to frame, not measured time as in the real
        // backend.
        Gdx.graphics = proxy(Graphics.class, (name, args) -> {
            if (name.endsWith("Width")) return width;
            if (name.endsWith("Height")) return height;
            return name.equals("getDeltaTime") ? deltaTime : null;
        });
        // isTouched is always false here, unlike the real input, where it is true while a pointer
        // is down.
        Gdx.input = proxy(Input.class, (name, args) -> {
            switch (name) {
                case "justTouched": return justTouched;
                case "getX": return touchX;
                case "getY": return touchY;
                case "isKeyPressed": return keysHeld.contains(args[0]);
                case "getInputProcessor": return processor;
                case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
                default: return null;
            }
        });
        Gdx.audio = proxy(Audio.class, (name, args) -> !name.equals("newSound") ? null
                : proxy(Sound.class, (soundName, soundArgs) -> {
                    if (soundName.equals("play")) played.add(((FileHandle) args[0]).name());
                    return null;
                }));
        game.create();
        game.resize(720, 1280);
        frame(0.01f);
    }

    void frame(float seconds) {
        deltaTime = seconds;
        game.render();
        justTouched = false;
    }

    /** A click at window pixel (x, y), y from the top: its events, then the frame that polls it. */
    void tap(int x, int y) {
        touchX = x;
        touchY = y;
        justTouched = true;
        if (processor != null) {
            processor.touchDown(x, y, 0, Input.Buttons.LEFT);
            processor.touchUp(x, y, 0, Input.Buttons.LEFT);
        }
        frame(0.01f);
    }

    /** A key pressed and released, then a frame. */
    void key(int keycode) {
        if (processor != null) {
            processor.keyDown(keycode);
            processor.keyUp(keycode);
        }
        frame(0.01f);
    }

    /** Frames enough for a screen switch's fade to end. */
    void settle() {
        for (int i = 0; i < 4; i++) frame(0.1f);
    }

    Object screen() {
        return field(game, "currScreen");
    }

    WorldController world() {
        return (WorldController) field(screen(), "worldController");
    }

    /** Taps the middle of the picture, wherever it is drawn now. */
    void tapPicture() {
        TrumpPic trump = world().trump;
        float x = trump.position.x + trump.dimension.x / 2;
        float y = trump.position.y + trump.dimension.y / 2;
        tap(Math.round((x / 1.00125f + 0.5f) * 720), Math.round((0.5f - y / 1.78f) * 1280));
    }

    /** Rolls turns until a new turn in the given state begins. */
    void turnUntil(TrumpPic.GameState state) {
        int turns = 0;
        do {
            frame(0.61f);
        } while (world().trump.game_state != state && ++turns < 200);
    }

    static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** An implementation whose calls the given function answers; null stands for zero or false. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(DesktopHost.class.getClassLoader(), new Class<?>[] {type},
                (self, method, args) -> {
                    Object result = answer.apply(method.getName(), args);
                    Class<?> returned = method.getReturnType();
                    if (result != null || !returned.isPrimitive() || returned == void.class) return result;
                    if (returned == int.class) return 0;
                    if (returned == float.class) return 0f;
                    if (returned == long.class) return 0L;
                    return false;
                });
    }
}

/*
 * GPU stand-in for tests, on the desktop and under Robolectric, which have no GL context: every
 * call succeeds and draws nothing. Shaders compile and link, frame buffers are complete, sizes
 * are 4096, handles are 1.
 */
package com.jalnetor.angrydonald.stubs;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class StandInGL {
    private StandInGL() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glGetShaderiv":
                        case "glGetProgramiv":
                            ((IntBuffer) args[2]).put(0, 1);
                            return null;
                        case "glGetIntegerv":
                            ((IntBuffer) args[1]).put(0, 4096);
                            return null;
                        case "glCheckFramebufferStatus":
                            return GL20.GL_FRAMEBUFFER_COMPLETE;
                        default:
                    }
                    Class<?> returned = method.getReturnType();
                    if (returned == int.class) return 1;
                    // Boolean queries such as glIsEnabled always give false here, unlike GL.
                    if (returned == boolean.class) return false;
                    return returned == String.class ? "" : null;
                });
    }
}

/*
 * Device stand-in for tests under Robolectric, placed before android-all on the test class path:
 * Android's EGL needs native code that the JVM lacks. getEGL reports one config and true from the
 * rest, so that AndroidApplication finds OpenGL ES 2.0 and starts.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // Only the count is set. Unlike real EGL, the configs array in args[2] stays
                // unfilled.
                if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}

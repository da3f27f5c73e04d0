/*
 * Device stand-in for tests under Robolectric: Android's GL binding, whose native code the JVM
 * lacks. Nothing is drawn through it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Unlike Android's GLImpl, this one has no GL methods.
 */
public class GLImpl implements GL {
}

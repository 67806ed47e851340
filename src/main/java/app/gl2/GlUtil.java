/*
 * Logs the pending GL error, if any, with the operation name, hex code, stack trace and thread,
 * and holds one shared 4x4 identity matrix.
 */
package app.gl2;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import app.logging.LogManager;

public class GlUtil {
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            LogManager.getInstance().getLogger("GlUtil").error(msg + " " + Log.getStackTraceString(new Exception()) + " " + Thread.currentThread());
        }
    }

    /**
     * Filled once by the static block; public and mutable, so callers should copy it rather than
     * write into it.
     */
    public final static float[] identityMatrix = new float[16];

    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }
}

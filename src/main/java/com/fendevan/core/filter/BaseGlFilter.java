/*
 * Wraps one OpenGL ES 2.0 shader program that draws a textured quad, and builds it lazily on the
 * GL thread. The uniform setters may be called from any thread: each one queues a task through
 * runOnDraw into a locked FIFO, and onDraw runs the whole queue after selecting the program and
 * before drawing. release() builds the program by calling onInit, which compiles it and looks up
 * its handles, and then onInitialized. Until that has happened, onDraw draws nothing. destroy()
 * deletes the program and clears the flag, and subclasses hook in through onInit, onInitialized,
 * onDrawArraysPre and onDestroy.
 */
package com.fendevan.core.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * 基于 OpenGL ES 2.0 的渲染器基类
 * <p>
 * 代理了 OpenGL 基础的环境初始化以及资源释放工作
 */
public class BaseGlFilter {
    /**
     * Tasks queued from any thread for the GL thread. Every access is synchronized on this list,
     * which is also the lock held while the tasks run.
     */
    private final LinkedList<Runnable> runOnDrawTasks = new LinkedList<>();
    /**
     * Set by onInit and 0 until then; destroy() deletes the program but leaves the old id here.
     */
    private int programHandle;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private int textureHandle;
    private int outputWidth;
    private int outputHeight;
    /**
     * Set by onInit and cleared by destroy(); release() and onDraw test it to decide whether to
     * build the program or draw.
     */
    private boolean initialized;
    private int positionHandle;
    private int textureCoordHandle;

    /**
     * Makes the new program current so that onInitialized can set uniforms on it. Needs a current
     * GL context on the calling thread.
     */
    private final void initProgram() {
        onInit();
        GLES20.glUseProgram(programHandle);
        onInitialized();
    }

    public BaseGlFilter() {
        // The default shaders pass the 2D position through unchanged and copy the colour sampled
        // at the interpolated coordinate, so the quad shows inputImageTexture as is.
        this("" +
                        "precision mediump float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "" +
                        "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }

    /**
     * Only stores the sources; nothing is compiled until release() runs on the GL thread, so
     * construction needs no GL context.
     */
    public BaseGlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    /**
     * call {@link BaseGlFilter#release()} in opengl thread must
     *
     * @param location location
     * @param value    value
     */
    protected void setUniformVector3(final int location, final float[] value) {
        // The location is captured now, but the array is wrapped only when the task runs, so any
        // change to it before the queue drains is what gets uploaded.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // release() builds and selects the program if it does not exist yet; otherwise the
                // uniform goes to the current program, which inside onDraw is this one.
                release();
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(value));
            }
        });
    }

    /**
     * call {@link BaseGlFilter#release()} in opengl thread must
     *
     * @param location location
     * @param value    value
     */
    protected void setUniformVector4(final int location, final float[] value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(value));
            }
        });
    }

    protected void setUniformInt(final int location, final int intValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    protected void setUniformPoint(final int location, final PointF pointF) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                // The point's x and y are read when the task runs and sent as one vec2.
                float[] floatArray = new float[]{
                        pointF.x, pointF.y
                };
                GLES20.glUniform2fv(location, 1, floatArray, 0);
            }
        });
    }

    protected void setUniformMatrix4(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                // With transpose false, the array must be in column-major order.
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }

    /**
     * Builds the program when it does not exist yet and does nothing otherwise; it must run on the
     * thread that owns the GL context. Every setter task calls it, so the first drain of the queue
     * in onDraw also builds the program.
     */
    public void release() {
        if (!initialized) {
            // 初始化环境
            initProgram();
        }
    }

    public final void destroy() {
        // Clearing the flag first makes a second call a no-op. Queued tasks stay in the list, and
        // a setter task run later calls release() and builds a new program.
        if (initialized) {
            initialized = false;
            GLES20.glDeleteProgram(programHandle);
            onDestroy();
        }
    }

    public int getPositionHandle() {
        return positionHandle;
    }

    public int getTextureCoordHandle() {
        return textureCoordHandle;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public int getTextureHandle() {
        return textureHandle;
    }

    public void onDestroy() {

    }

    public void onDraw(int textureId, FloatBuffer squareVertices, FloatBuffer coordVertices) {
        // Selects the program before draining the queue so that queued uniform writes land on it.
        // If neither a task nor a caller has built the program, onDraw returns below and nothing
        // is drawn. For example, on a first frame with a queued setUniformFloat, the task builds
        // the program and then the quad is drawn.
        GLES20.glUseProgram(programHandle);
        runPendingOnDrawTasks();
        if (!initialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so each buffer is
        // rewound first. Each buffer needs at least eight floats: four vertices of two floats.
        squareVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, squareVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        coordVertices.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, coordVertices);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        // -1 skips binding and leaves texture unit 0 as it was; otherwise the texture goes on unit
        // 0 and the sampler is pointed there.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureHandle, 0);
        }
        // Runs with the attributes and texture already set, just before the draw call.
        onDrawArraysPre();
        // Four vertices as a triangle strip make two triangles that form one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attribute and texture state is reset so that later draws do not inherit it.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    protected void onDrawArraysPre() {
    }

    /**
     * 初始化渲染程序
     */
    public void onInit() {
        // Handles for names the shaders lack come back as -1. Overrides must call this method so
        // that the program and the initialized flag get set.
        programHandle = OpenGlUtils.loadProgram(vertexShaderSource, fragmentShaderSource);
        positionHandle = GLES20.glGetAttribLocation(programHandle, "position");
        textureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        initialized = true;
    }

    /**
     * 程序初始化完成后的回调
     */
    public void onInitialized() {
    }

    public void onOutputSizeChanged(final int width, final int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * 将运行任务加入双向链表
     * <p>
     * Note: 加入运行队列队尾 {@link BaseGlFilter#runPendingOnDrawTasks()}
     *
     * @param runnable 运行任务
     */
    protected void runOnDraw(final Runnable runnable) {
        // The lock makes this callable from any thread; it waits while a drain is running.
        synchronized (runOnDrawTasks) {
            runOnDrawTasks.addLast(runnable);
        }
    }

    /**
     * 将 FIFO 运行队列的执行任务进行执行
     * <p>
     * 结合 {@link BaseGlFilter#runOnDraw(Runnable)} 使用
     */
    protected void runPendingOnDrawTasks() {
        // The lock is held while the tasks run, so runOnDraw from other threads waits until the
        // queue is empty. A task that queues another on the same thread re-enters the lock, and
        // the new task runs in this same pass.
        synchronized (runOnDrawTasks) {
            while (!runOnDrawTasks.isEmpty()) {
                runOnDrawTasks.removeFirst().run();
            }
        }
    }

    /**
     * 返回-当前特效渲染资源的创建状态
     *
     * @return True-初始化并且加载资源完成，false-未准备完成
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * call {@link BaseGlFilter#release()} in opengl thread must
     *
     * @param location location
     * @param value    value
     */
    protected void setUniformFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                GLES20.glUniform1f(location, value);
            }
        });
    }

    /**
     * call {@link BaseGlFilter#release()} in opengl thread must
     *
     * @param location location
     * @param value    value
     */
    protected void setUniformVector2(final int location, final float[] value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                release();
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(value));
            }
        });
    }
}

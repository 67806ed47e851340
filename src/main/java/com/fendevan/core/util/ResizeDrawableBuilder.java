package com.fendevan.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns a bitmap into a drawable that stretches only one band of it on each axis, like a nine-patch:
 * the bands are given as fractions of the bitmap's width and height (0.2..0.5 is the second fifth to
 * the half), everything outside them keeps its size.
 */
public class ResizeDrawableBuilder {
    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    private float horizontalStart = 0f;
    private float horizontalEnd = 1f;
    private float verticalStart = 0f;
    private float verticalEnd = 1f;
    private Bitmap bitmap;

    public ResizeDrawableBuilder(Resources resources) {
        this.resources = resources;
    }

    public void setHorizontalRange(float start, float end) {
        horizontalStart = start;
        horizontalEnd = end;
    }

    public void setVerticalRange(float start, float end) {
        verticalStart = start;
        verticalEnd = end;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Drawable build() {
        int[] xDivs = divs(horizontalStart, horizontalEnd, bitmap.getWidth());
        int[] yDivs = divs(verticalStart, verticalEnd, bitmap.getHeight());
        return new NinePatchDrawable(resources, bitmap, chunk(xDivs, yDivs), new Rect(), null);
    }

    /** The band in pixels, at least one pixel wide and inside the bitmap. */
    private static int[] divs(float start, float end, int size) {
        int from = Math.max(0, Math.min(size - 1, Math.round(start * size)));
        int to = Math.max(from + 1, Math.min(size, Math.round(end * size)));
        return new int[]{from, to};
    }

    /** The serialized Res_png_9patch that NinePatch reads. */
    private static byte[] chunk(int[] xDivs, int[] yDivs) {
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        buffer.putInt(0).putInt(0); // offsets, unused
        buffer.putInt(0).putInt(0).putInt(0).putInt(0); // padding left, right, top, bottom
        buffer.putInt(0); // colors offset, unused
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}

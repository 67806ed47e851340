package com.fendevan.videogenerator.subtitle;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.core.MediaApplication;

import com.fendevan.videogenerator.videocanvas.VideoDrawable;

/**
 * A child of a subtitle that draws one drawable resource, found by its name, stretched into its
 * box and tinted with color, which the subtitle sets with its text colour. Placement and size are
 * fractions of the container, as in TextWaterMarkDrawable.
 */
public class DrawableResVideoDrawable extends VideoDrawable {

    public float normalizedCenterX = 0.5f;
    public float normalizedCenterY = 0.5f;
    public float normalizedWidth = 1f;
    public float normalizedHeight = 1f;
    public int color = Color.WHITE;

    private final String mDrawableName;
    private transient Drawable mDrawable;

    public DrawableResVideoDrawable(String drawableName) {
        mDrawableName = drawableName;
    }

    @Override
    public boolean onDraw(Canvas canvas, long timeUs) {
        if (mDrawable == null) {
            Resources resources = MediaApplication.getInstance2().getResources();
            // getIdentifier returns 0 for an unknown name, which draws nothing.
            int resId = resources.getIdentifier(mDrawableName, "drawable",
                    MediaApplication.getInstance2().getPackageName());
            if (resId == 0) {
                return false;
            }
            mDrawable = resources.getDrawable(resId, null);
        }
        // The box is centred on the normalized point. Example: container 400 wide, center 0.5
        // and width 0.25 give left 150 and right 250.
        float width = getContainerWidth() * normalizedWidth;
        float height = getContainerHeight() * normalizedHeight;
        float left = getContainerWidth() * normalizedCenterX - width / 2f;
        float top = getContainerHeight() * normalizedCenterY - height / 2f;
        mDrawable.setBounds((int) left, (int) top, (int) (left + width), (int) (top + height));
        mDrawable.setTint(color);
        mDrawable.setAlpha((int) (255 * getOpacity()));
        mDrawable.draw(canvas);
        return true;
    }

    @Override
    public boolean onDraw(Canvas canvas, int sliceIndex) {
        return onDraw(canvas, 0L);
    }
}

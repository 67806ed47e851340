/*
 * Hosts the crop editor: it inflates a layout holding the crop texture view, a crop overlay and a
 * play button, styles the overlay from the view's XML attributes, and links the first two. The
 * texture reports its aspect ratio to the overlay, and the overlay's rect edits are sent back to
 * the texture, so either side stays in step with the other.
 */
package com.fendevan.editorwidget.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.crop.view.OverlayView;

import app.crop.ProgressCallback;
import app.crop.RectCallback;

public class FRCropView extends FrameLayout {

    private final CropDalnoRelTextureView textureView;
    private final OverlayView overlayView;
    private final ImageView playButton;


    public FRCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FRCropView(Context context, AttributeSet attrs, int defStyledRes) {
        super(context, attrs, defStyledRes);

        LayoutInflater.from(context).inflate(R.layout.frcrop_view, this, true);

        textureView = (CropDalnoRelTextureView) findViewById(R.id.image_view_crop);
        overlayView = (OverlayView) findViewById(R.id.view_overlay);
        playButton = (ImageView) findViewById(R.id.imageView_crop_play);

        // The styled attributes are read once for the overlay and recycled straight away, as
        // TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FRCropView);
        overlayView.applyAttributes(a);
        a.recycle();

        setupListeners();
    }

    private void setupListeners() {
        // Each time the texture's crop bounds change, the overlay adopts the new aspect ratio so
        // its frame matches.
        textureView.setCropBoundsChangeListener(new ProgressCallback() {
            @Override
            public void onProgress(float currentAspectRatio) {
                overlayView.setTargetAspectRatio(currentAspectRatio);
            }
        });
        overlayView.setOverlayViewChangeListener(new RectCallback() {
            // Changes while dragging only move the texture's crop rect; the adjusted callback sets
            // its final crop bounds.
            @Override
            public void onRectChanged(RectF cropRect) {
                textureView.setCropRect(cropRect);
            }

            @Override
            public void onRectAdjusted(RectF cropRect, boolean animate) {
                textureView.setCropBounds(cropRect, animate ? false : true);
            }
        });
    }

    public CropDalnoRelTextureView getCropVideoTextureView() {
        return textureView;
    }

    /**
     * get crop rect overlay view
     * @return crop overlay view
     */
    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * Returning false tells the framework this container does not scroll, so children show their
     * pressed state at once instead of after a delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}

/*
 * Status icon that inflates its own children once XML inflation finishes. It shows either a
 * container view or an error icon according to a status field, and forwards progress and an
 * animation start to its child views. When built with the one-argument constructor it never
 * inflates anything, so every view field stays null and the null checks make each method do
 * nothing.
 */
package com.fendevan.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.R;

import logging.Logger;

public class UploadStatusIcon extends FrameLayout {
    /**
     * STATUS_IDLE shows the container view and hides the error icon, and STATUS_UPLOAD_ERROR does
     * the opposite.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_UPLOAD_ERROR = 1;

    private int status = STATUS_IDLE;

    private ImageView uploadingIcon;
    private ProgressBar progressBar;
    private ImageView errorIcon;
    private View uploadingContainer;

    public UploadStatusIcon(@NonNull Context context) {
        super(context);
    }


    private void updateView() {
        Logger.d("updateView, status: %1$d", status);
        // Each child is updated only if it was found in the inflated layout.
        if (errorIcon != null) {
            errorIcon.setVisibility(status == STATUS_UPLOAD_ERROR ? VISIBLE : GONE);
        }
        if (uploadingContainer != null) {
            uploadingContainer.setVisibility(status == STATUS_IDLE ? VISIBLE : GONE);
        }
    }

    public void showUploading() {
        status = STATUS_UPLOAD_ERROR;
        updateView();
    }

    public void showIdle() {
        status = STATUS_IDLE;
        updateView();
    }

    /**
     * start upload animation
     */
    public void startUploadAnimation() {
        if (uploadingIcon != null) {
            // The icon's drawable must be an AnimationDrawable, or the cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) uploadingIcon.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are added to this layout after XML inflation and then looked up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.main_upload_progress, this);
        uploadingIcon = findViewById(R.id.ivUploading);
        progressBar = findViewById(R.id.pbUploading);
        errorIcon = findViewById(R.id.ivUploadingError);
        uploadingContainer = findViewById(R.id.flUploading);
    }


    /**
     * Shows the upload progress
     *
     * @param progress Upload progress
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            // ProgressBar clamps the value to its range.
            progressBar.setProgress(progress);
        }
    }

    public UploadStatusIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadStatusIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

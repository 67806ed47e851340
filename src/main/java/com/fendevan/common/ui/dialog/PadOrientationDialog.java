/*
 * A bottom sheet that lets the user pick portrait or landscape. Tapping either label stores the
 * choice, shows the matching marker icon, tells the registered listener and closes the sheet. A
 * choice set with setPortrait before the sheet is shown is kept in the flag and applied to the
 * icons when onCreate inflates the layout. After that, setPortrait updates the icons directly.
 * onStart opens the sheet fully expanded each time it starts.
 */
package com.fendevan.common.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fendevan.common.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PadOrientationDialog extends BottomSheetDialog {

    /**
     * Optional. While it is null, a tap still updates the icons and dismisses the sheet, but no
     * one is told.
     */
    private OrientationListener orientationListener;

    /**
     * Kept as a field so that a value set before the views exist can be applied when onCreate
     * runs.
     */
    private boolean portrait;

    /**
     * Both icon views are null until onCreate inflates the layout, which is why setPortrait checks
     * each one before using it.
     */
    private View portraitIcon;
    private View landscapeIcon;

    public PadOrientationDialog(@NonNull Context context) {
        super(context);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The icons are updated first, then the listener is called with true, and only then is the
     * sheet dismissed. The listener therefore runs while the dialog is still showing.
     */
    private void onPortraitClicked(View view) {
        setPortrait(true);
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(true);
        }
        dismiss();
    }

    private void onLandscapeClicked(View view) {
        setPortrait(false);
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(false);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pad_orientation, null);
        setContentView(contentView);

        // The window spans the full width and wraps its height. The sheet's container is made
        // transparent, so only the inflated layout's own drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        portraitIcon = contentView.findViewById(R.id.ivPortrait);
        landscapeIcon = contentView.findViewById(R.id.ivLandscape);

        // Each clickable view is wired only if the layout contains it, so a layout without one of
        // these views still works without a crash.
        View ivClose = contentView.findViewById(R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(this::onCloseClicked);
        }
        View tvPortrait = contentView.findViewById(R.id.tvPortrait);
        if (tvPortrait != null) {
            tvPortrait.setOnClickListener(this::onPortraitClicked);
        }
        View tvLandscate = contentView.findViewById(R.id.tvLandscape);
        if (tvLandscate != null) {
            tvLandscate.setOnClickListener(this::onLandscapeClicked);
        }

        // The first state uses INVISIBLE, which keeps the hidden icon's space. Later calls to
        // setPortrait use GONE instead.
        if (portrait) {
            portraitIcon.setVisibility(View.VISIBLE);
            landscapeIcon.setVisibility(View.INVISIBLE);
        } else {
            portraitIcon.setVisibility(View.INVISIBLE);
            landscapeIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting STATE_EXPANDED shows the whole sheet at once instead of a partly visible sheet.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /**
     * Can be called before or after onCreate, because both icons are null-checked. It never
     * notifies the listener; only the two click handlers do that.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        if (portrait) {
            if (portraitIcon != null) {
                portraitIcon.setVisibility(View.VISIBLE);
            }
            if (landscapeIcon != null) {
                landscapeIcon.setVisibility(View.GONE);
            }
        } else {
            if (portraitIcon != null) {
                portraitIcon.setVisibility(View.GONE);
            }
            if (landscapeIcon != null) {
                landscapeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OrientationListener {
        void onOrientationChanged(boolean portrait);
    }
}

/*
 * Preview screen that runs the parent setup, then syncs the check control for the item passed in
 * the intent with the current selection. Its add button confirms while adding the current page's
 * item. When the shared config's autoPlay flag is off it cancels and closes first. A missing check
 * view is reported as an "AlbumError" event.
 */
package com.fendevan.mediaselector.internal.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mediagroup.SelectionConfig;
import app.preview.MediaPreviewActivity;
import tracking.EventTracker;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.MediaResource;

public class AlbumPreviewActivity extends MediaPreviewActivity {
    private EventTracker logger;

    @Override
    protected void onAddClicked() {
        // confirmSelection is package-private and not inherited through MediaPreviewActivity
        ((BasePreviewActivity) this).confirmSelection(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeats the autoPlay gate so that, when the screen is closing, the item lookup and check
        // sync below are skipped.
        if (!SelectionConfig.getInstance().autoPlay) {
            setResultCode(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        MediaResource item = getIntent().getParcelableExtra("extra_item");

        // In this mode the check view is countable, so it shows the item's selection number string
        // instead of a plain tick.
        if (spec != null && spec.singleSelectionMode) {
            // update checked nums
            if (checkView != null) {
                checkView.setCheckedNum(selectionManager.getCheckedNum(item));
            }
        } else {
            // update selected state
            if (checkView != null) {
                checkView.setChecked(selectionManager.isSelected(item));
            }
        }

        // Report a missing check view
        if (checkView == null) {
            // The tracker is fetched only on this error path, and the event records the intent
            // extras, the item and whether the check view exists in the layout.
            logger = getComponent();
            logger.logEvent("AlbumError",
                    "message", " album " +  getIntent().getParcelableExtra("extra_album") + " item " +
                            getIntent().getParcelableExtra("extra_item")+ " item.toString " + (item == null ? "null" : item.toString()) +
                            " findViewById " + (findViewById(R.id.check_view) == null)
            );
        }
    }
}

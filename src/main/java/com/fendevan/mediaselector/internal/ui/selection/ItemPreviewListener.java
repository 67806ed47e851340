package com.fendevan.mediaselector.internal.ui.selection;

import com.fendevan.mediaselector.internal.entity.MediaResource;

/**
 * Callback for host Activity to notify the item has been selected.
 */
public interface ItemPreviewListener {

    /**
     * The item is selected, notify the host activity.
     *
     * @param resource     selected item
     */
    void onPreviewRequested(MediaResource resource);
}

package com.fendevan.mediaselector.internal.ui.selection;

import album.SelectionManager;

/**
 * Provide {@link SelectionManager}.
 */
public interface SelectionProvider {
    /**
     * Gets {@link SelectionManager} for current selection.
     *
     * @return the selection manager
     */
    SelectionManager getSelectionManager();
}

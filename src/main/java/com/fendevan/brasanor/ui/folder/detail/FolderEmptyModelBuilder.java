/*
 * Fluent setters for the empty-folder list item; each returns the builder so calls can be chained.
 */
package com.fendevan.brasanor.ui.folder.detail;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface FolderEmptyModelBuilder {
    FolderEmptyModelBuilder setTitle(@Nullable CharSequence title);

    FolderEmptyModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FolderEmptyModelBuilder setThisIsImportFolder(boolean importFolder);
}

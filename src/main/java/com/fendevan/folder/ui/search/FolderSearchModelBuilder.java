/*
 * Chained setters for a folder search row: the folder, the click callback, and numbers that make
 * up the Epoxy id. Each returns the builder.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderSearchModelBuilder {
  FolderSearchModelBuilder setFolder(@NonNull DraftFolder value);

  FolderSearchModelBuilder setOnClick(@NonNull UnitCallback<Unit> value);

  FolderSearchModelBuilder setIds(@Nullable Number... value);
}

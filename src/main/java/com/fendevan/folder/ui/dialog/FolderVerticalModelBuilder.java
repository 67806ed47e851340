/*
 * Chained setters for a vertical folder row: the folder to show, the click callback, and numbers
 * that form the Epoxy id. Each returns the builder.
 */
package com.fendevan.folder.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderVerticalModelBuilder {
  FolderVerticalModelBuilder setFolder(@NonNull DraftFolder value);

  FolderVerticalModelBuilder setOnClick(@NonNull UnitCallback<Unit> value);

  FolderVerticalModelBuilder setIds(@Nullable Number... value);
}

/*
 * Fluent setters for the folder mask item; FolderMaskModel2 maps mask to the mask name,
 * hasSelected to the selected flag and darkMode to the cover flag, returning itself each time.
 */
package com.fendevan.common.ui.folder.create;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderMaskModelBuilder {

    FolderMaskModelBuilder ids(@Nullable Number... ids);

    FolderMaskModelBuilder onClick(@Nullable UnitCallback<Unit> onClick);

    FolderMaskModelBuilder mask(@NonNull String mask);

    FolderMaskModelBuilder hasSelected(boolean hasSelected);

    FolderMaskModelBuilder darkMode(boolean darkMode);
}

/*
 * Fluent setters for the folder color item; each returns the builder so calls can be chained, and
 * onClick accepts null.
 */
package com.fendevan.common.ui.folder.create;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderColorModelBuilder {

    FolderColorModelBuilder ids(@Nullable Number... ids);

    FolderColorModelBuilder onClick(@Nullable UnitCallback<Unit> onClick);

    FolderColorModelBuilder colorId(int colorId);
}

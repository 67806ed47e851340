/*
 * Chainable setters for a folder-picker row model. SelectImportFolderModel implements each one by
 * returning itself, so configuration calls can be chained when the row is built in an Epoxy
 * controller.
 */
package com.fendevan.flowmaterial.ui.imported.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

public interface SelectImportFolderModelBuilder {

	SelectImportFolderModelBuilder maskId(@NonNull String maskId);

	SelectImportFolderModelBuilder count(int count);

	/**
	 * The implementing model stores this value as its createButton property.
	 */
	SelectImportFolderModelBuilder hideArrowAndCount(boolean hideArrowAndCount);

	SelectImportFolderModelBuilder colorId(int colorId);

	SelectImportFolderModelBuilder title(@Nullable CharSequence title);

	SelectImportFolderModelBuilder onClick(@NonNull callback.UnitCallback<Unit> onClick);

	SelectImportFolderModelBuilder name(@NonNull String name);
}

/*
 * Chainable setters for an import-folder row model. ImportManageHomeModel implements each one by
 * returning itself with a narrower return type, so calls can be strung together in an Epoxy
 * controller.
 */
package com.fendevan.flowmaterial.ui.imported.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface ImportManageHomeModelBuilder {

	ImportManageHomeModelBuilder maskId(@NonNull String maskId);

	ImportManageHomeModelBuilder count(int count);

	ImportManageHomeModelBuilder colorId(int colorId);

	/**
	 * The argument may be null; the implementing model passes it to id rather than to the row's
	 * name.
	 */
	ImportManageHomeModelBuilder title(@Nullable CharSequence title);

	ImportManageHomeModelBuilder hideCount(boolean hideCount);

	ImportManageHomeModelBuilder onClick(@NonNull UnitCallback<Unit> onClick);

	ImportManageHomeModelBuilder name(@NonNull String name);
}

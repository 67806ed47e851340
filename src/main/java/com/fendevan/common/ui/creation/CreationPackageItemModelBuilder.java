/*
 * Declares the chainable setters used to fill in a creation package row; each returns the builder
 * so calls chain, and the model class implements them with its own narrower return type.
 */
package com.fendevan.common.ui.creation;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import app.callback.TwoArgFunction;

import kotlin.Unit;

public interface CreationPackageItemModelBuilder {
    CreationPackageItemModelBuilder withArrowItem(boolean arrowItem);

    CreationPackageItemModelBuilder withClickAction(@Nullable NoArgFunction<Unit> clickAction);

    /**
     * Varargs form of the id, where the numbers together make up one model id.
     */
    CreationPackageItemModelBuilder withIds(@Nullable Number... ids);

    CreationPackageItemModelBuilder withPro(boolean pro);

    CreationPackageItemModelBuilder withResId(int resId);

    CreationPackageItemModelBuilder withTitle(@NonNull String title);

    CreationPackageItemModelBuilder withViewBinder(@Nullable TwoArgFunction<? super ImageView, ? super TextView, Unit> viewBinder);
}

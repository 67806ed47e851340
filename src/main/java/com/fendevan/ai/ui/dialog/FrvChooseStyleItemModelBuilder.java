package com.fendevan.ai.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Generated builder interface
 */
public interface FrvChooseStyleItemModelBuilder {

    /**
     * Every setter returns the builder so calls can be chained; the implementing model returns
     * itself.
     */
    FrvChooseStyleItemModelBuilder setUrl(@NonNull String url);

    FrvChooseStyleItemModelBuilder setOutputFileFormat(@NonNull String outputFileFormat);

    FrvChooseStyleItemModelBuilder setValues(@Nullable Number... values);

    FrvChooseStyleItemModelBuilder setSelected(boolean selected);

    FrvChooseStyleItemModelBuilder setClickListener(@Nullable NoArgFunction<Unit> onClick);

    FrvChooseStyleItemModelBuilder setIndex(int position);

    FrvChooseStyleItemModelBuilder setValueTitle(@NonNull String type);

}

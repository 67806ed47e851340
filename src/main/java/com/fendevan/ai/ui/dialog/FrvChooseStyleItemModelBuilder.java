/*
 * Lists the chained setters that configure a style tile model, each returning the builder so calls
 * can be strung together; FrvChooseStyleItemModel implements all seven by returning itself.
 */
package com.fendevan.ai.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Generated builder interface
 */
public interface FrvChooseStyleItemModelBuilder {

    FrvChooseStyleItemModelBuilder title(@NonNull String url);

    FrvChooseStyleItemModelBuilder imageUrl(@NonNull String outputFileFormat);

    FrvChooseStyleItemModelBuilder id(@Nullable Number... values);

    FrvChooseStyleItemModelBuilder selected(boolean selected);

    FrvChooseStyleItemModelBuilder onClick(@Nullable Function0<Unit> onClick);

    FrvChooseStyleItemModelBuilder position(int position);

    FrvChooseStyleItemModelBuilder type(@NonNull String type);

}

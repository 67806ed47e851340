/*
 * Chainable setter contract for a user filter row model. Each method returns a builder, and
 * UserFilterModel narrows that return type to itself so calls keep the concrete type. Cover URL
 * and filter name are marked non-null, while the bitmap, its key, the listener, the online filter
 * and the id may be null.
 */
package com.fendevan.filter.manage.ui.user;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.OnlineFilter;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface UserFilterModelBuilder {
  UserFilterModelBuilder setCoverUrl(@NonNull String paramString);

  UserFilterModelBuilder setFilterName(@NonNull String paramString);

  UserFilterModelBuilder setCustomBitmap(@Nullable Bitmap paramBitmap);

  UserFilterModelBuilder setCustomBitmapMD5(@Nullable String paramString);

  UserFilterModelBuilder setListener(@Nullable NoArgFunction<Unit> paramNoArgFunction);

  UserFilterModelBuilder setOnlineFilter(@Nullable OnlineFilter paramOnlineFilter);

  UserFilterModelBuilder setPro(boolean paramBoolean);

  UserFilterModelBuilder setId(@Nullable CharSequence paramCharSequence);
}

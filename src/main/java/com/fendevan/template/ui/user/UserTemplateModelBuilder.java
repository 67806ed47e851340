package com.fendevan.template.ui.user;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * A builder interface to ensure the generated model exposes something similar to a typical builder
 * pattern when chaining properties.
 */
public interface UserTemplateModelBuilder {
    /**
     * Every setter returns the builder so calls chain. In UserTemplateModel_, width, height and
     * creationType are stored as layout mode, display mode and media type. The ids array may be
     * null.
     */
    UserTemplateModelBuilder setValues(@Nullable Number... ids);

    /**
     * The listener must not be null.
     */
    UserTemplateModelBuilder setClickHandler(@NonNull NoArgFunction<Unit> clickListener);

    /**
     * @param creationType Creation type
     */
    UserTemplateModelBuilder setCreationType(int creationType);

    /**
     * @param title Title
     */
    UserTemplateModelBuilder setTitle(@NonNull String title);

    /**
     * @param thumbnailUri Thumbnail Uri
     */
    UserTemplateModelBuilder setThumbnailUri(@Nullable Uri thumbnailUri);

    /**
     * @param height Height
     */
    UserTemplateModelBuilder setHeight(int height);

    /**
     * @param footageCount Footage count
     */
    UserTemplateModelBuilder setFootageCount(int footageCount);

    /**
     * @param duration Duration
     */
    UserTemplateModelBuilder setDuration(long duration);

    /**
     * @param width Width
     */
    UserTemplateModelBuilder setWidth(int width);

    /**
     * @param pageCount Page count
     */
    UserTemplateModelBuilder setPageCount(int pageCount);
}

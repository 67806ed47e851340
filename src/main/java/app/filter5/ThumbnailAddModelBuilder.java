package app.filter5;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface ThumbnailAddModelBuilder {
    /**
     * The implementation keeps the title only as the model id.
     */
    ThumbnailAddModelBuilder setTitle(@Nullable CharSequence title);

    ThumbnailAddModelBuilder setShowProLogo(boolean showProLogo);

    ThumbnailAddModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);
}

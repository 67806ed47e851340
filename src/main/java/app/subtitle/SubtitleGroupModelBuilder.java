/*
 * Fluent builder contract for the subtitle group row. Every method returns the builder so calls
 * can chain, and SubtitleGroupModel narrows each return to its own type.
 */
package app.subtitle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

public interface SubtitleGroupModelBuilder {
    SubtitleGroupModelBuilder title(@Nullable CharSequence title);

    SubtitleGroupModelBuilder setOnClick(@NonNull UnitCallback<Unit> callback);

    SubtitleGroupModelBuilder last(boolean last);

    SubtitleGroupModelBuilder onClick(@NonNull BooleanCallback<? super View, Unit> listener);

    SubtitleGroupModelBuilder text(@Nullable String text);
}

/*
 * Chainable builder contract for the template-fill subtitle entry. TemplateFillEditSubtitleModel
 * implements each method and returns itself, and setNumbers sets only the model id.
 */
package app.subtitle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.BooleanCallback;

public interface TemplateFillEditSubtitleModelBuilder {
    TemplateFillEditSubtitleModelBuilder index(int index);

    TemplateFillEditSubtitleModelBuilder setNumbers(@Nullable Number... numbers);

    TemplateFillEditSubtitleModelBuilder selected(boolean selected);

    TemplateFillEditSubtitleModelBuilder onClick(@NonNull BooleanCallback<? super View, Unit> listener);

    TemplateFillEditSubtitleModelBuilder text(@Nullable String text);
}

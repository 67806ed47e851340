/*
 * Fluent setter contract for a subtitle item covering selection, index, text, id values and click
 * handler; TemplateFillEditSubtitleModel implements it and returns itself from each call.
 */
package template.fill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TemplateFillEditSubtitleBuilder {

    TemplateFillEditSubtitleBuilder setSelected(boolean selected);

    TemplateFillEditSubtitleBuilder setIndex(int index);

    TemplateFillEditSubtitleBuilder text(@Nullable String text);

    TemplateFillEditSubtitleBuilder setValues(@Nullable Number... values);

    TemplateFillEditSubtitleBuilder setClickListener(
            @NonNull Function1<? super View, Unit> clickListener);

}

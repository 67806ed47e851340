/*
 * Fluent setter contract for a subtitle group title item covering selection, expansion, text, key
 * and click handler; SubtitleGroupTitleModel implements it and returns itself from each call.
 */
package template.fill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SubtitleGroupTitleBuilder {

    SubtitleGroupTitleBuilder setSelected(boolean selected);

    SubtitleGroupTitleBuilder setKey(@Nullable CharSequence key);

    SubtitleGroupTitleBuilder setExpanded(boolean expanded);

    SubtitleGroupTitleBuilder text(@Nullable String text);

    SubtitleGroupTitleBuilder setClickListener(
            @NonNull Function1<? super View, Unit> clickListener);

}

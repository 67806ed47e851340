/*
 * Fluent setter contract for a subtitle group list item. Each method returns the builder so calls
 * can chain, and SubtitleGroupModel implements it by mapping each setter onto its own state.
 */
package template.fill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface SubtitleGroupBuilder {

    SubtitleGroupBuilder setLast(boolean last);

    SubtitleGroupBuilder setKey(@Nullable CharSequence key);

    SubtitleGroupBuilder text(@Nullable String text);

    SubtitleGroupBuilder setClickListener(
            @NonNull Function1<? super View, Unit> clickListener);

    SubtitleGroupBuilder setActionListener(@NonNull Function0<Unit> actionListener);
}

/*
 * Declares the chainable setters that callers use to configure a font family row model, each
 * returning the builder so calls can be chained. Several names differ from the properties they end
 * up writing. For example, top and bottom set the first and last flags, and canShow sets the
 * enabled flag.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.EpoxyBinder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public interface SubtitleFamilyItemModelBuilder {
    SubtitleFamilyItemModelBuilder canShow(boolean z);

    SubtitleFamilyItemModelBuilder downloadProgress(int i);

    SubtitleFamilyItemModelBuilder downloadState(int i);

    SubtitleFamilyItemModelBuilder favorite(boolean z);

    SubtitleFamilyItemModelBuilder bottom(boolean z);

    SubtitleFamilyItemModelBuilder itemManager(@Nullable EpoxyBinder epoxyBinder);

    /**
     * Identifies the model by a char sequence instead of a numeric id.
     */
    SubtitleFamilyItemModelBuilder key(@Nullable CharSequence charSequence);

    SubtitleFamilyItemModelBuilder secondaryAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFamilyItemModelBuilder favoriteClickListener(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFamilyItemModelBuilder moreAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFamilyItemModelBuilder longClickListener(@NonNull NoArgFunction<Unit> listener);

    SubtitleFamilyItemModelBuilder tapAction(@Nullable NoArgFunction<Unit> action);

    /**
     * The listener receives a Boolean argument. The favorite listener below has the same shape.
     */
    SubtitleFamilyItemModelBuilder clickListener(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFamilyItemModelBuilder selectMode(boolean z);

    SubtitleFamilyItemModelBuilder selected(boolean z);

    SubtitleFamilyItemModelBuilder showFavoriteIcon(boolean z);

    SubtitleFamilyItemModelBuilder showSlideMenu(boolean z);

    SubtitleFamilyItemModelBuilder subtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem);

    SubtitleFamilyItemModelBuilder top(boolean z);
}

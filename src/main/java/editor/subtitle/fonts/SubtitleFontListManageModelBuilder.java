/*
 * Declares a chained builder for a font list management row: setters for font items, flags, a key,
 * ids, download state and progress, and callbacks, each returning the builder so calls can be
 * chained.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public interface SubtitleFontListManageModelBuilder {
    SubtitleFontListManageModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem item);

    SubtitleFontListManageModelBuilder setOnDeleteAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFontListManageModelBuilder setFavoriteState(boolean value);

    /**
     * A second font-item setter next to setSubtitleFontsItem, with the same nullable parameter
     * type.
     */
    SubtitleFontListManageModelBuilder setSubtitleFontsItemAlt(@Nullable SubtitleFontsItem item);

    SubtitleFontListManageModelBuilder setText(@Nullable CharSequence key);

    /**
     * Varargs: a call with no arguments passes an empty array, and an explicit null is allowed by
     * the annotation.
     */
    SubtitleFontListManageModelBuilder setIds(@Nullable Number... ids);

    SubtitleFontListManageModelBuilder setChecked(boolean value);

    SubtitleFontListManageModelBuilder setShowSort(boolean value);

    SubtitleFontListManageModelBuilder setOnExpandAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFontListManageModelBuilder setItemAction(@androidx.annotation.NonNull NoArgFunction<Unit> action);

    SubtitleFontListManageModelBuilder setSelectListener(@androidx.annotation.NonNull OneArgFunction<? super Boolean, Unit> listener);

    /**
     * State and progress are plain ints, and this contract gives no range for either.
     */
    SubtitleFontListManageModelBuilder setDownloadState(int state);

    SubtitleFontListManageModelBuilder setDownloadProgress(int progress);
}

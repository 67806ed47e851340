/*
 * Declares the chainable setters that SubtitleFontModel2 implements, covering the font item,
 * download state and progress, three flags, four callbacks and two ways of setting the id.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import callback.UnitCallback;
import callback.BooleanCallback;

public interface SubtitleFontModelBuilder {
  /**
   * Implemented through setShowMore, so it is read back by isShowMore.
   */
  SubtitleFontModelBuilder setSelected(boolean p0);

  /**
   * keyword and setKeys both set the id only and skip onMutation in the implementation.
   */
  SubtitleFontModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontModelBuilder setKeys(@Nullable Number... p0);

  /**
   * Implemented as the expand click listener.
   */
  SubtitleFontModelBuilder setOnDownloadClick(@Nullable UnitCallback<Unit> p0);

  SubtitleFontModelBuilder setShowMoreOption(boolean p0);

  SubtitleFontModelBuilder setOnDeleteClick(@NonNull UnitCallback<Unit> p0);

  SubtitleFontModelBuilder setShowFamilyArrow(boolean p0);

  SubtitleFontModelBuilder setOnSelectChange(@NonNull BooleanCallback<? super Boolean, Unit> p0);

  /**
   * Download state and progress are plain ints, compared and hashed by value.
   */
  SubtitleFontModelBuilder setDownloadState(int p0);

  SubtitleFontModelBuilder setOnMoreClick(@Nullable UnitCallback<Unit> p0);

  SubtitleFontModelBuilder setDownloadProgress(int p0);

  SubtitleFontModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem p0);
}

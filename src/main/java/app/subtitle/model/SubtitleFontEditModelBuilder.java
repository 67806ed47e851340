/*
 * Declares the chainable setters that SubtitleFontEditModel2 implements: a font item, a family
 * name, five boolean flags, five callbacks and a keyword used as the id.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import callback.UnitCallback;
import callback.BooleanCallback;

public interface SubtitleFontEditModelBuilder {
  SubtitleFontEditModelBuilder setOnCheckedChange(@NonNull BooleanCallback<? super Boolean, Unit> p0);

  SubtitleFontEditModelBuilder setFavorite(boolean p0);

  SubtitleFontEditModelBuilder setCanShow(boolean p0);

  SubtitleFontEditModelBuilder setExpandFamily(boolean p0);

  /**
   * The one setter that only sets the id; its implementation skips onMutation.
   */
  SubtitleFontEditModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontEditModelBuilder setOnFamilyClick(@Nullable UnitCallback<Unit> p0);

  SubtitleFontEditModelBuilder setOnDeleteClick(@NonNull UnitCallback<Unit> p0);

  SubtitleFontEditModelBuilder setFamilyName(@NonNull String p0);

  SubtitleFontEditModelBuilder setOnExpandClick(@Nullable UnitCallback<Unit> p0);

  SubtitleFontEditModelBuilder setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> p0);

  SubtitleFontEditModelBuilder setFamilyFont(boolean p0);

  /**
   * The only setter taking the font item itself; the implementation compares it with its own
   * equals.
   */
  SubtitleFontEditModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem p0);

  SubtitleFontEditModelBuilder setChecked(boolean p0);
}

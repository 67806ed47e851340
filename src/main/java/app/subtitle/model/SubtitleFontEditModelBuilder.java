package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import tq.a_2;
import tq.l_2;

/**
 * Chainable setters for the edit-mode font row. keyword only sets the model id. Several setter
 * names differ from the fields they fill, as the implementing model shows.
 */
public interface SubtitleFontEditModelBuilder {
  SubtitleFontEditModelBuilder setOnCheckedChange(@NonNull l_2<? super Boolean, Unit> p0);

  SubtitleFontEditModelBuilder setFavorite(boolean p0);

  SubtitleFontEditModelBuilder setCanShow(boolean p0);

  SubtitleFontEditModelBuilder setExpandFamily(boolean p0);

  SubtitleFontEditModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontEditModelBuilder setOnFamilyClick(@Nullable a_2<Unit> p0);

  SubtitleFontEditModelBuilder setOnDeleteClick(@NonNull a_2<Unit> p0);

  SubtitleFontEditModelBuilder setFamilyName(@NonNull String p0);

  SubtitleFontEditModelBuilder setOnExpandClick(@Nullable a_2<Unit> p0);

  SubtitleFontEditModelBuilder setOnFavoriteChange(@NonNull l_2<? super Boolean, Unit> p0);

  SubtitleFontEditModelBuilder setFamilyFont(boolean p0);

  SubtitleFontEditModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem p0);

  SubtitleFontEditModelBuilder setChecked(boolean p0);
}

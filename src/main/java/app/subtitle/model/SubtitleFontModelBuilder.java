package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import tq.a_2;
import tq.l_2;

/**
 * Chainable setters for the font row. keyword and setKeys set only the model id. setSelected and
 * setShowMoreOption fill fields with other names, as the implementing model shows.
 */
public interface SubtitleFontModelBuilder {
  SubtitleFontModelBuilder setSelected(boolean p0);

  SubtitleFontModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontModelBuilder setKeys(@Nullable Number... p0);

  SubtitleFontModelBuilder setOnDownloadClick(@Nullable a_2<Unit> p0);

  SubtitleFontModelBuilder setShowMoreOption(boolean p0);

  SubtitleFontModelBuilder setOnDeleteClick(@NonNull a_2<Unit> p0);

  SubtitleFontModelBuilder setShowFamilyArrow(boolean p0);

  SubtitleFontModelBuilder setOnSelectChange(@NonNull l_2<? super Boolean, Unit> p0);

  SubtitleFontModelBuilder setDownloadState(int p0);

  SubtitleFontModelBuilder setOnMoreClick(@Nullable a_2<Unit> p0);

  SubtitleFontModelBuilder setDownloadProgress(int p0);

  SubtitleFontModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem p0);
}

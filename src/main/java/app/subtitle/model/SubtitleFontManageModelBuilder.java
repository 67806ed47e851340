package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import tq.a_2;

/**
 * Chainable setters for the manage row. keyword sets the model id, not a shown value.
 */
public interface SubtitleFontManageModelBuilder {
  SubtitleFontManageModelBuilder setEditAble(boolean p0);

  SubtitleFontManageModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontManageModelBuilder setOnEditClick(@NonNull a_2<Unit> p0);

  SubtitleFontManageModelBuilder setOnDeleteClick(@NonNull a_2<Unit> p0);

  SubtitleFontManageModelBuilder setHeight(int p0);
}

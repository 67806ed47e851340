/*
 * Declares the five chainable setters that SubtitleFontManageModel implements; all but keyword
 * call onMutation there before storing their value.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface SubtitleFontManageModelBuilder {
  /**
   * Implemented through setEditable, compared by isEditable.
   */
  SubtitleFontManageModelBuilder setEditAble(boolean p0);

  SubtitleFontManageModelBuilder keyword(@Nullable CharSequence p0);

  SubtitleFontManageModelBuilder setOnEditClick(@NonNull UnitCallback<Unit> p0);

  SubtitleFontManageModelBuilder setOnDeleteClick(@NonNull UnitCallback<Unit> p0);

  /**
   * Implemented through updateHeight and compared as a plain int.
   */
  SubtitleFontManageModelBuilder setHeight(int p0);
}

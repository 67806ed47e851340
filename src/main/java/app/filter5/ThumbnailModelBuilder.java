/*
 * Chainable setter contract for the thumbnail model, covering its number, title, image path, lock,
 * highlight, hidden and selected flags and click callback.
 */
package app.filter5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface ThumbnailModelBuilder {
  ThumbnailModelBuilder setNumber(int number);

  /**
   * The implementation turns the title into the model id, not a stored field.
   */
  ThumbnailModelBuilder setTitle(@Nullable CharSequence title);

  ThumbnailModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

  ThumbnailModelBuilder setLockPage(boolean lockPage);

  ThumbnailModelBuilder setSelectHighlight(boolean selectHighlight);

  ThumbnailModelBuilder setHidePage(boolean hidePage);

  ThumbnailModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);

  /**
   * Named without the set prefix, unlike the other setters; the implementation stores it under the
   * parent's selected value.
   */
  ThumbnailModelBuilder selected(boolean selected);
}

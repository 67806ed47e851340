/*
 * Chainable setter contract for GridViewModel, with one method per bindable field; each returns
 * the builder so calls can be chained.
 */
package grid.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface GridViewModelBuilder {
  GridViewModelBuilder setLockPage(boolean lockPage);

  GridViewModelBuilder setNumber(int number);

  GridViewModelBuilder setEditVisible(boolean editVisible);

  /**
   * Nullable; the model uses the text as its id.
   */
  GridViewModelBuilder setText(@Nullable CharSequence text);

  GridViewModelBuilder setSelected(boolean selected);

  GridViewModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

  GridViewModelBuilder setHidePage(boolean hidePage);

  GridViewModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

  GridViewModelBuilder setDimensionRatio(@NonNull String dimensionRatio);

  /**
   * Null is allowed; the model stores it as its edit-click callback.
   */
  GridViewModelBuilder setOnLongClick(@Nullable NoArgFunction<Unit> onLongClickListener);
}

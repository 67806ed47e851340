package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A builder interface to aid in the creation of {@link StyleCategoryModel}
 */
public interface StyleCategoryModelBuilder {

  StyleCategoryModelBuilder id(@Nullable CharSequence id);

  StyleCategoryModelBuilder clickListener(@NonNull UnitCallback<Unit> listener);

  /**
   * Category name of this category item
   */
  StyleCategoryModelBuilder category(@NonNull String category);

  /**
   * Stored by the model as addVisible and included in equals.
   */
  StyleCategoryModelBuilder showAdd(boolean showAdd);
  /**
   * Passed on to Epoxy's spanSizeOverride; null is accepted.
   */
  StyleCategoryModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

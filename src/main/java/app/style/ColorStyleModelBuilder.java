package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A builder interface to aid in the creation of {@link ColorStyleModel}
 */
public interface ColorStyleModelBuilder {

  /**
   * Identity Epoxy uses to match this item across builds.
   */
  ColorStyleModelBuilder id(@Nullable CharSequence id);

  /**
   * set the click effect
   */
  ColorStyleModelBuilder clickListener(@NonNull UnitCallback<Unit> listener);

  /**
   * Selection state; ColorStyleModel includes it in equals and hashCode.
   */
  ColorStyleModelBuilder selected(boolean selected);

  /**
   * Name of this color style
   */
  ColorStyleModelBuilder colorStyleName(@NonNull String colorStyleName);

  /**
   * Colors of this color style
   */
  ColorStyleModelBuilder hexColors(@NonNull List<String> hexColors);
}

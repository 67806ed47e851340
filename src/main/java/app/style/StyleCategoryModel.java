/*
 * Holds a style category header row for Epoxy: a category name, whether to show an add control, a
 * click callback and an optional span size override. Chained setters store values in the base item
 * and return this model. equals and hashCode cover the category, the click listener, the add flag
 * and whether a bind listener is set. The bind hooks compare that state with what it was when the
 * model was added.
 */
package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for a style category header.
 */
public class StyleCategoryModel extends StyleCategoryItem
    implements GeneratedModel<ViewBindingHolder>, StyleCategoryModelBuilder {
  /**
   * Called after binding if set. It counts toward equality only by being present or absent.
   */
  private OnModelBoundListener<StyleCategoryModel, ViewBindingHolder> onBindListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the state checked later by handlePreBind and handlePostBind.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onBindListener != null)
      onBindListener.onModelBound(this, holder, position);
    // Because the check comes after the listener, a listener that mutates the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public StyleCategoryModel category(@NonNull String category) {
    onMutation();
    // onMutation precedes the store so that a change to an added model can be checked. showAdd and
    // clickListener do the same.
    super.setCategory(category);
    return this;
  }

  @Override
  public StyleCategoryModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public StyleCategoryModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public StyleCategoryModel showAdd(boolean showAdd) {
    onMutation();
    // The showAdd builder value is stored as the add-visible flag, which equals, hashCode and
    // toString read through getAddVisible.
    super.setAddVisible(showAdd);
    return this;
  }

  @Override
  public StyleCategoryModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StyleCategoryModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This setter calls no onMutation here, and the override is not part of the equals or hashCode
    // defined in this class.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StyleCategoryModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StyleCategoryModel that = (StyleCategoryModel) o;
    // Only the presence of a listener is compared, consistent with the 1 or 0 in hashCode.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) :
        that.getClickListener() != null)
      return false;
    // The add flag is compared last, after the category and the click listener have matched.
    return getAddVisible() == that.getAddVisible();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    // The add flag contributes 1 when shown and 0 when hidden, as the final term of the
    // 31-multiplier chain.
    result = 31 * result + (getAddVisible() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the category and the add flag under its builder name, showAdd. The click listener is
    // left out.
    return "StyleCategoryModel_{" +
        "category=" + getCategory() +
        ", showAdd=" + getAddVisible() +
        "}" + super.toString();
  }
}

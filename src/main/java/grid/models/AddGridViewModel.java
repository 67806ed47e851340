package grid.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Setters map to differently named fields: setShowProLogo to pro, setClickListener to onProClick,
 * setDimensionRatio to ratio.
 */
public class AddGridViewModel extends ProRatioModel
    implements GeneratedModel<ViewBindingHolder>, AddGridViewModelBuilder {
  private OnModelBoundListener<AddGridViewModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void J6(ViewBindingHolder holder) {
    super.J6(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddGridViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddGridViewModel that = (AddGridViewModel) o;
    // The bound listener counts only by presence, so two models with different non-null listeners
    // still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getOnProClick() != null ? !getOnProClick().equals(that.getOnProClick()) : that.getOnProClick() != null) {
      return false;
    }
    if (getRatio() != null ? !getRatio().equals(that.getRatio()) : that.getRatio() != null) {
      return false;
    }
    if (isPro() != that.isPro()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 for the listener, matching equals, which checks presence alone.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (getOnProClick() != null ? getOnProClick().hashCode() : 0);
    result = 31 * result + (getRatio() != null ? getRatio().hashCode() : 0);
    result = 31 * result + (isPro() ? 1 : 0);
    return result;
  }

  @Override
  public AddGridViewModel setText(@Nullable CharSequence text) {
    // Unlike the other setters, calls no C6() before storing.
    super.x6(text);
    return this;
  }

  @Override
  public AddGridViewModel setShowProLogo(boolean showProLogo) {
    // C6() runs before each field write in these setters.
    C6();
    super.setPro(showProLogo);
    return this;
  }

  @Override
  public AddGridViewModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
    C6();
    super.setOnProClick(clickListener);
    return this;
  }

  @Override
  public AddGridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
    C6();
    super.setRatio(dimensionRatio);
    return this;
  }

  @Override
  public void V1(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    // K6 runs after the optional bound listener, with this position.
    K6("The model was changed during the bind call.", position);
  }

  @Override
  public void K3(EpoxyViewHolder boundModelWrapper,
      ViewBindingHolder object, int position) {
    K6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void j6(EpoxyController controller) {
    super.j6(controller);
    // super.j6 runs before k6 with the same controller.
    k6(controller);
  }

  @Override
  public AddGridViewModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public String toString() {
    // Lists only ratio and pro here; the click listener is left out.
    return "AddGridViewModel_{"
        + "dimensionRatio=" + getRatio()
        + ", showProLogo=" + isPro()
        + "}"
        + super.toString();
  }
}

package material.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.E_2;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.v_2;
import com.fendevan.common.utils.LinkMapUtils;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * setQuery stores into materialType, setShowFilter into filtered, setResourceType through
 * setResourceType2.
 */
public class SearchResultEmptyModel extends EmptySearchResultModel
    implements F_2<ViewBindingHolder>, SearchResultEmptyModelBuilder {
  private V_2<SearchResultEmptyModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void J6(ViewBindingHolder holder) {
    super.J6(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchResultEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchResultEmptyModel that = (SearchResultEmptyModel) o;
    // Bound listener is compared by presence only.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The clear-filter listener is compared with equals rather than by presence.
    if (clickClearFilterListener != null ? !clickClearFilterListener.equals(that.clickClearFilterListener) : that.clickClearFilterListener != null) {
      return false;
    }
    if (getFiltered() != that.getFiltered()) {
      return false;
    }
    if (getResourceType() != null ? !getResourceType().equals(that.getResourceType()) : that.getResourceType() != null) {
      return false;
    }
    if (getMaterialType() != null ? !getMaterialType().equals(that.getMaterialType()) : that.getMaterialType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 1 or 0 for the listener, agreeing with the presence check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (clickClearFilterListener != null ? clickClearFilterListener.hashCode() : 0);
    result = 31 * result + (getFiltered() ? 1 : 0);
    result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
    result = 31 * result + (getMaterialType() != null ? getMaterialType().hashCode() : 0);
    return result;
  }

  @Override
  public SearchResultEmptyModel setQuery(@NonNull String query) {
    // The query is kept as materialType, so equals, hashCode and toString see it there.
    C6();
    super.setMaterialType(query);
    return this;
  }

  @Override
  public SearchResultEmptyModel setOnClickListener(
      @NonNull NoArgFunction<Unit> onClickListener) {
    C6();
    // Assigned directly to the field rather than through a parent setter.
    this.clickClearFilterListener = onClickListener;
    return this;
  }

  @Override
  public SearchResultEmptyModel setShowFilter(boolean showFilter) {
    C6();
    super.setFiltered(showFilter);
    return this;
  }

  @Override
  public SearchResultEmptyModel setResourceType(
      @NonNull LinkMapUtils.ResourceType resourceType) {
    C6();
    super.setResourceType2(resourceType);
    return this;
  }

  @Override
  public void V1(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    // K6 follows the optional bound listener, with this position.
    K6("The model was changed during the bind call.", position);
  }

  @Override
  public void K3(E_2 boundModelWrapper,
      ViewBindingHolder object, int position) {
    K6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void j6(p controller) {
    super.j6(controller);
    // super.j6 runs before k6.
    k6(controller);
  }

  @Override
  public SearchResultEmptyModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public SearchResultEmptyModel setIds(@Nullable Number... ids) {
    // setIds and setSpanSizeLookup forward to the parent without calling C6() first.
    super.y6(ids);
    return this;
  }

  @Override
  public SearchResultEmptyModel setSpanSizeLookup(@Nullable v_2.b_2 spanSizeLookup) {
    super.I6(spanSizeLookup);
    return this;
  }

  @Override
  public String toString() {
    // The clear-filter listener is left out of this text.
    return "SearchResultEmptyModel_{"
        + "showFilter=" + getFiltered()
        + ", type=" + getResourceType()
        + ", materialType=" + getMaterialType()
        + "}"
        + super.toString();
  }
}

/*
 * Epoxy model for one cloud-draft grid cell. Chainable setters and same-named getters pass through
 * to the attributes held by DraftCloudGridItem. addTo records the model's state when a controller
 * adds it, and the pre- and post-bind hooks check that this state still matches. equals and
 * hashCode span every attribute, so Epoxy's diff decides from them when a cell must be rebound.
 * Click callbacks and the bound listener count only by whether they are set.
 */
package app.draft.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated model of DraftCloudGridItem (Epoxy's shape, written by hand: the processor does not run in this build). Each
 * attribute setter marks the model changed, then sets the attribute and returns this.
 */
public class DraftCloudGridItem_ extends DraftCloudGridItem implements GeneratedModel<ViewBindingHolder> {
  /**
   * When set, this listener is invoked from handlePostBind on each bind. equals and hashCode look
   * only at whether it is null.
   */
  private OnModelBoundListener<DraftCloudGridItem_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  public DraftCloudGridItem_() {
    super();
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // super.addTo first puts the model into the controller. addWithDebugValidation then records
    // the model's hashCode as its add-time state, which the bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Runs before the cell is bound. It fails with this message if the state differs from the one
    // recorded in addTo, meaning a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The listener runs before the check below, so any attribute change the listener makes is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the write so Epoxy's debug validation can reject edits to a model that
   * was already added. Every attribute setter below follows the same order.
   */
  public DraftCloudGridItem_ coverUrl(@NonNull String coverUrl) {
    onMutation();
    super.setCoverUrl(coverUrl);
    return this;
  }

  /**
   * Getters read through the parent's accessors. equals, hashCode and toString use these getters
   * rather than fields.
   */
  public String coverUrl() {
    return super.getCoverUrl();
  }

  public DraftCloudGridItem_ layoutStyle(int layoutStyle) {
    onMutation();
    super.setLayoutStyle(layoutStyle);
    return this;
  }

  public int layoutStyle() {
    return super.getLayoutStyle();
  }

  public DraftCloudGridItem_ draftName(@NonNull String draftName) {
    onMutation();
    super.setDraftName(draftName);
    return this;
  }

  public String draftName() {
    return super.getDraftName();
  }

  public DraftCloudGridItem_ showName(boolean showName) {
    onMutation();
    super.setShowName(showName);
    return this;
  }

  public boolean showName() {
    return super.getShowName();
  }

  public DraftCloudGridItem_ downloadState(int downloadState) {
    onMutation();
    super.setDownloadState(downloadState);
    return this;
  }

  public int downloadState() {
    return super.getDownloadState();
  }

  public DraftCloudGridItem_ downloadFinished(boolean downloadFinished) {
    onMutation();
    super.setDownloadFinished(downloadFinished);
    return this;
  }

  public boolean downloadFinished() {
    return super.getDownloadFinished();
  }

  public DraftCloudGridItem_ progress(int progress) {
    onMutation();
    super.setProgress(progress);
    return this;
  }

  public int progress() {
    return super.getProgress();
  }

  /**
   * null is accepted. In equals and hashCode it counts only as absent, not as a different value.
   */
  public DraftCloudGridItem_ onRetryClick(@Nullable Function0<Unit> onRetryClick) {
    onMutation();
    super.setOnRetryClick(onRetryClick);
    return this;
  }

  public Function0<Unit> onRetryClick() {
    return super.getOnRetryClick();
  }

  public DraftCloudGridItem_ onDownloadClick(@Nullable Function0<Unit> onDownloadClick) {
    onMutation();
    super.setOnDownloadClick(onDownloadClick);
    return this;
  }

  public Function0<Unit> onDownloadClick() {
    return super.getOnDownloadClick();
  }

  public DraftCloudGridItem_ onContentClick(@Nullable Function0<Unit> onContentClick) {
    onMutation();
    super.setOnContentClick(onContentClick);
    return this;
  }

  public Function0<Unit> onContentClick() {
    return super.getOnContentClick();
  }

  public DraftCloudGridItem_ onMoreClick(@Nullable Function0<Unit> onMoreClick) {
    onMutation();
    super.setOnMoreClick(onMoreClick);
    return this;
  }

  public Function0<Unit> onMoreClick() {
    return super.getOnMoreClick();
  }

  /**
   * Each id overload delegates to EpoxyModel and only narrows the return type, so id calls chain
   * with the attribute setters.
   */
  @Override
  public DraftCloudGridItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DraftCloudGridItem_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DraftCloudGridItem_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DraftCloudGridItem_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // A cell equals only another DraftCloudGridItem_ whose base model state, checked through
    // super.equals, also matches before any attribute is compared.
    if (o == this) {
      return true;
    }
    if (!(o instanceof DraftCloudGridItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DraftCloudGridItem_ that = (DraftCloudGridItem_) o;
    // The listener and the four click callbacks are compared by presence only. Swapping one
    // non-null lambda for another keeps the models equal, so that change alone does not make Epoxy
    // rebind the cell.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe string comparison: two null cover URLs are equal, while null against non-null is
    // not.
    if (coverUrl() != null ? !coverUrl().equals(that.coverUrl()) : that.coverUrl() != null) {
      return false;
    }
    if (layoutStyle() != that.layoutStyle()) {
      return false;
    }
    if (draftName() != null ? !draftName().equals(that.draftName()) : that.draftName() != null) {
      return false;
    }
    if (showName() != that.showName()) {
      return false;
    }
    if (downloadState() != that.downloadState()) {
      return false;
    }
    if (downloadFinished() != that.downloadFinished()) {
      return false;
    }
    if (progress() != that.progress()) {
      return false;
    }
    if ((onRetryClick() == null) != (that.onRetryClick() == null)) {
      return false;
    }
    if ((onDownloadClick() == null) != (that.onDownloadClick() == null)) {
      return false;
    }
    if ((onContentClick() == null) != (that.onContentClick() == null)) {
      return false;
    }
    if ((onMoreClick() == null) != (that.onMoreClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each attribute into the parent hash with the multiply-by-31 step, in the same order as
    // equals, with int overflow wrapping. Set callbacks add 1 and null ones add 0, which keeps the
    // hash in line with equals. Example: changing progress from 40 to 41 moves the final hash by
    // 31^4 = 923521, because four more steps follow it.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (coverUrl() != null ? coverUrl().hashCode() : 0);
    _result = 31 * _result + layoutStyle();
    _result = 31 * _result + (draftName() != null ? draftName().hashCode() : 0);
    _result = 31 * _result + (showName() ? 1 : 0);
    _result = 31 * _result + downloadState();
    _result = 31 * _result + (downloadFinished() ? 1 : 0);
    _result = 31 * _result + progress();
    _result = 31 * _result + (onRetryClick() != null ? 1 : 0);
    _result = 31 * _result + (onDownloadClick() != null ? 1 : 0);
    _result = 31 * _result + (onContentClick() != null ? 1 : 0);
    _result = 31 * _result + (onMoreClick() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the plain attributes after the class name and appends the parent's toString. Callbacks
    // and the bound listener are left out.
    return "DraftCloudGridItem_{" +
        "coverUrl=" + coverUrl() +
        "layoutStyle=" + layoutStyle() +
        "draftName=" + draftName() +
        "showName=" + showName() +
        "downloadState=" + downloadState() +
        "downloadFinished=" + downloadFinished() +
        "progress=" + progress() +
        "}" + super.toString();
  }
}

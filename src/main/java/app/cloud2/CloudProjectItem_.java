/*
 * Epoxy model for a cloud project row that adds chainable setters, diffing and debug checks to
 * CloudProjectItem. Controller code fills it through the setters, and addTo registers it and
 * records its state. The bind hooks then check that this state has not changed since, using equals
 * and hashCode over the row's data fields.
 */
package app.cloud2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.common.model.cloud.CloudProjectDetail;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

/**
 * Epoxy model for one cloud download task row. Every setter calls onMutation before writing the
 * field and then returns this.
 */
public class CloudProjectItem_ extends CloudProjectItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Runs before each bind. When debug validation is on, Epoxy compares the current hashCode with
    // the one taken at addTo and throws if they differ, so setters must not run after the model is
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    // Runs the same check after bind, which catches writes made from inside the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // super.addTo adds the model first; addWithDebugValidation then records the state that the
    // pre-bind and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CloudProjectItem_ id(@Nullable CharSequence key) {
    // The id overrides only narrow the return type, so an id call keeps the chain typed as
    // CloudProjectItem_.
    super.id(key);
    return this;
  }

  @Override
  public CloudProjectItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CloudProjectItem_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public CloudProjectItem_ projectDetail(@Nullable CloudProjectDetail projectDetail) {
    // onMutation runs before the write so Epoxy can reject changes to a model that is already
    // added, when debug validation is on.
    onMutation();
    super.setProjectDetail(projectDetail);
    return this;
  }

  public CloudProjectItem_ context(@NonNull Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public CloudProjectItem_ progress(int progress) {
    onMutation();
    super.setProgress(progress);
    return this;
  }

  public CloudProjectItem_ message(@NonNull String message) {
    onMutation();
    super.setMessage(message);
    return this;
  }

  public CloudProjectItem_ totalSize(int totalSize) {
    onMutation();
    super.setTotalSize(totalSize);
    return this;
  }

  public CloudProjectItem_ actionListener(@Nullable CloudProjectItem.ItemActionListener actionListener) {
    onMutation();
    super.setActionListener(actionListener);
    return this;
  }

  public CloudProjectItem_ lastUpdated(long lastUpdated) {
    onMutation();
    super.setLastUpdated(lastUpdated);
    return this;
  }

  public CloudProjectItem_ downloadState(int downloadState) {
    onMutation();
    super.setDownloadState(downloadState);
    return this;
  }

  public CloudProjectItem_ withImage(boolean withImage) {
    onMutation();
    super.setWithImage(withImage);
    return this;
  }

  public CloudProjectItem_ tag(@NonNull String tag) {
    onMutation();
    super.setTag(tag);
    return this;
  }

  /**
   * Epoxy diffs models with equals: a new progress, message or state rebinds the row. The context
   * and the listener are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CloudProjectItem_)) return false;
    // super.equals compares the base Epoxy model fields before the row fields are checked.
    if (!super.equals(o)) return false;
    CloudProjectItem_ that = (CloudProjectItem_) o;
    // The listener counts only by presence. Two models with different non-null listeners compare
    // equal, so swapping one listener for another does not by itself make the models differ.
    return getProgress() == that.getProgress()
        && getTotalSize() == that.getTotalSize()
        && getLastUpdated() == that.getLastUpdated()
        && getDownloadState() == that.getDownloadState()
        && getWithImage() == that.getWithImage()
        && Objects.equals(getMessage(), that.getMessage())
        && Objects.equals(getTag(), that.getTag())
        && Objects.equals(getProjectDetail(), that.getProjectDetail())
        && ((getActionListener() == null) == (that.getActionListener() == null));
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, with the listener reduced to a boolean, so
    // models that compare equal also hash alike. The debug checks rely on this hash changing
    // whenever a compared field changes.
    return 31 * super.hashCode() + Objects.hash(getProgress(), getTotalSize(), getLastUpdated(), getDownloadState(),
        getWithImage(), getMessage(), getTag(), getProjectDetail(), getActionListener() != null);
  }

  @Override
  public String toString() {
    // Prints the data fields followed by the base model's text; context and actionListener are
    // left out.
    return "CloudProjectItem_{projectDetail=" + getProjectDetail() + ", progress=" + getProgress() + ", message="
        + getMessage() + ", totalSize=" + getTotalSize() + ", lastUpdated=" + getLastUpdated() + ", downloadState="
        + getDownloadState() + ", withImage=" + getWithImage() + ", tag=" + getTag() + "}" + super.toString();
  }
}

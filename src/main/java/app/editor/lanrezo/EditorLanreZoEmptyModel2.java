/*
 * Adapts an Epoxy model to the builder interface by delegating to the superclass: setTitle turns
 * the title into the model id, setListener sets the span size override, and text stores the text.
 * handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded to check that the
 * model was not altered after it was added. equals and hashCode use the superclass state, whether
 * a bound listener is set, and the text.
 */
package app.editor.lanrezo;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class EditorLanreZoEmptyModel2 extends EditorLanreZoEmptyModel implements GeneratedModel<ViewBindingHolder>, EditorLanreZoModelBuilder{

  /**
   * Compared only by presence in equals and hashCode, never by identity.
   */
  private OnModelBoundListener<EditorLanreZoEmptyModel2, ViewBindingHolder>
      boundListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, viewBindingHolder, position);
    }
    // Runs after the bound listener, so a change made by that listener is caught by this check
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder modelCache,
      ViewBindingHolder viewBindingHolder,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EditorLanreZoEmptyModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EditorLanreZoEmptyModel2 setTitle(@Nullable CharSequence title) {
    // The title goes through the CharSequence overload of id and is not stored as text.
    super.id(title);
    return this;
  }

  @Override
  public EditorLanreZoEmptyModel2 setListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener) {
    // The callback becomes the span size override rather than a click or bind listener.
    super.spanSizeOverride(listener);
    return this;
  }

  @Override
  public EditorLanreZoEmptyModel2 text(@Nullable String text) {
    // Only text calls onMutation() before storing; setTitle and setListener do not.
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EditorLanreZoEmptyModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EditorLanreZoEmptyModel2 that = (EditorLanreZoEmptyModel2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }

    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The terms mirror equals, with the listener counted by presence and the text by value, so
    // equal models hash equally.
    result = 923521 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Called after super.addTo so the added model's state is available to the later bind-time
    // checks.
    addWithDebugValidation(holder);
  }

  @Override
  public String toString() {
    // Shows only the text, then appends the superclass string.
    return "EditorLanreZoEmptyModel_{"
        + "text=" + getText() + "}"
        + super.toString();
  }
}

/*
 * Extends AITemplateMediaModel for an Epoxy list, adding the chained setters of
 * AITemplateMediaModelBuilder and value equality over the displayed fields. Each setter calls
 * onMutation before writing. addTo registers the model with debug validation, and handlePreBind
 * and handlePostBind recheck it around binding. As a result, hashCode decides what counts as a
 * forbidden change.
 */
package com.fendevan.ai.ui.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AITemplateMediaModel2 extends AITemplateMediaModel
    implements GeneratedModel<View>, AITemplateMediaModelBuilder {
  /**
   * Optional callback run after each bind; equals and hashCode look only at whether it is set, not
   * at which listener it is.
   */
  private OnModelBoundListener<AITemplateMediaModel2, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AITemplateMediaModel2)) return false;
    if (!super.equals(o)) return false;
    AITemplateMediaModel2 that = (AITemplateMediaModel2) o;
    // Two models with different non-null bound listeners still compare equal, since only null-ness
    // is checked.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
      return false;
    }
    // Click handlers are compared with their own equals, and a null handler matches only another
    // null handler.
    Function1<? super View, Unit> thisClickListener = this.clickListener;
    Function1<? super View, Unit> otherClickListener = that.clickListener;
    if (thisClickListener != null ? !thisClickListener.equals(otherClickListener) : otherClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public AITemplateMediaModel2 onClick(
      @NonNull Function1<? super View, Unit> clickListener) {
    // onMutation comes first so the Epoxy base can reject the change if the model has already been
    // added to a controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(View boundObject, int position) {
    OnModelBoundListener<AITemplateMediaModel2, View> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, boundObject, position);
    }
    // Runs after the listener, so a listener that alters the model during bind is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // Worked example: with a super hash of 0, no listener, not selected, position 2, and null path
    // and click handler, the steps give 0, 0, 2, 62, then 1922.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getPosition());
    result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View boundObject,
      int position) {
    // Catches changes made between addTo and binding by comparing against the state recorded when
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so the later bind-time checks have something to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public AITemplateMediaModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AITemplateMediaModel2 setIds(
      @androidx.annotation.Nullable() java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AITemplateMediaModel2 setIndex(int index) {
    onMutation();
    super.setPosition(index);
    return this;
  }

  @Override
  public AITemplateMediaModel2 setPath(@androidx.annotation.Nullable() java.lang.String path) {
    onMutation();
    super.setImagePath(path);
    return this;
  }

  @Override
  public AITemplateMediaModel2 setSelected(boolean selected) {
    onMutation();
    super.updateSelected(selected);
    return this;
  }

  @Override
  public String toString() {
    return "AITemplateMediaModel_{"
        + "selected=" + isSelected()
        + ", index=" + getPosition()
        + ", path=" + getImagePath()
        + "}"
        + super.toString();
  }
}

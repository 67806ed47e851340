/*
 * Turns ReplaceColorModel into an Epoxy generated model whose setters return this, so calls can be
 * chained while building a list. setName and setOnClick write the inherited text and click
 * listener, while the id and span-size setters go straight to the Epoxy base. handlePreBind and
 * handlePostBind call validateStateHasNotChangedSinceAdded around binding, so edits made after
 * addTo or during the bind callback are reported. equals and hashCode cover the text, the click
 * listener and whether a bind callback is set, on top of the superclass fields.
 */
package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A model to store the data for a {@link app.lanrezo.color.ReplaceColorModel}.
 *
 */
public class DefaultLanreZoColorModel extends app.lanrezo.color.ReplaceColorModel
    implements GeneratedModel<ViewBindingHolder>, DefaultColorModelBuilder {

  /**
   * Optional listener run after each bind. equals and hashCode count only whether it is set, so
   * swapping one listener for another does not make two models differ.
   */
  private OnModelBoundListener<app.lanrezo.color.DefaultLanreZoColorModel, ViewBindingHolder> bindCallback;

  @Override
  public void handlePostBind(@NonNull ViewBindingHolder holder, int position) {
    // The callback runs before validateStateHasNotChangedSinceAdded, so that check sees whatever state the callback leaves behind.
    if (bindCallback != null) {
      bindCallback.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before the view is bound. A mismatch here means the model was edited between being added
   * to a controller and being bound.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both id setters forward to Epoxy's own id overloads and return this, so a chain keeps this
   * class as its type.
   */
  @Override
  public DefaultLanreZoColorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DefaultLanreZoColorModel setId(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The base addTo registers the model first. addWithDebugValidation then records the state that
   * the bind-time checks compare against.
   */
  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public DefaultLanreZoColorModel setName(@NonNull String name) {
    // setName and setOnClick run onMutation before writing; setId and setStyle do not.
    onMutation();
    super.setText(name);
    return this;
  }

  @Override
  public DefaultLanreZoColorModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    onMutation();
    super.setClickListener(onClick);
    return this;
  }

  /**
   * The span-size callback is handed to Epoxy as given, null included, and is not part of equals
   * or hashCode.
   */
  @Override
  public DefaultLanreZoColorModel setStyle(@Nullable EpoxyModel.SpanSizeOverrideCallback style) {
    super.spanSizeOverride(style);
    return this;
  }

  /**
   * Checks run in this order: identity, type, superclass fields, bind-callback presence, text,
   * then click listener. Text and listener use null-safe comparison, so two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof app.lanrezo.color.DefaultLanreZoColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    app.lanrezo.color.DefaultLanreZoColorModel that = (app.lanrezo.color.DefaultLanreZoColorModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
        : that.getClickListener() != null) {
      return false;
    }

    return true;
  }

  /**
   * Mixes in the fields equals compares, in a 31-multiplier chain, so models equal under equals
   * also hash alike. A null text or listener adds 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);

    return result;
  }

  /**
   * Prints only the text, under the label name, followed by the superclass string.
   */
  @Override
  public String toString() {
    return "DefaultLanreZoColorModel_{"
        + "name=" + getText()
        + "}"
        + super.toString();
  }

  /**
   * Delegates to the superclass and adds no cleanup of its own.
   */
  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }
}

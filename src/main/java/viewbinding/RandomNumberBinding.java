/*
 * Gives typed access to the views of one inflated layout: inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and throws if any is absent. The root must
 * be a ConstraintLayout, and the five child references stay fixed for the life of the object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_view_switch_and_number_field: a number setting with a button that draws a random one.
 */
public final class RandomNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView btnRandom;

  private RandomNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivHelp, @NonNull ConstraintLayout clInput, @NonNull EditText etInput, @NonNull ImageView btnRandom) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivHelp = ivHelp;
    this.clInput = clInput;
    this.etInput = etInput;
    this.btnRandom = btnRandom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, because LayoutInflater returns the parent rather than the new view
    // when asked to attach; adding the view by hand afterwards lets bind receive the layout's own
    // root, while passing the parent still gives the root fitting layout params.
    View root = inflater.inflate(R.layout.ai_view_switch_and_number_field, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomNumberBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found, e.g. a layout without btnRandom leaves id at R.id.btnRandom.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btnRandom;
      ImageView btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      // Every child was found; a root that is not a ConstraintLayout still fails at this cast with
      // ClassCastException.
      return new RandomNumberBinding((ConstraintLayout) rootView, tvTitle, ivHelp, clInput, etInput, btnRandom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

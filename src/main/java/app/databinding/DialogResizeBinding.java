/*
 * Holds typed references to twelve required child views of the resize sheet layout, plus its
 * LinearLayout root. inflate creates the layout and hands the root to bind. bind looks up the
 * children one by one in field order and either builds the binding or throws a
 * NullPointerException for the first id it cannot find. Nothing is searched again after
 * construction, and every field is final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;

/**
 * Views of the editor's resize sheet (layout dialog_resize): the size search and its suggested sizes, the custom size (width, height, units, ratio lock, error) and the resize button.
 */
public final class DialogResizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView icSearchClear;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final ConstraintLayout clCustomSize;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvSizeError;

  /**
   * Typed as plain View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View bottomLayout;

  private DialogResizeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText etSearch, @NonNull ImageView icSearchClear, @NonNull EpoxyRecyclerView list, @NonNull ConstraintLayout clCustomSize, @NonNull ImageView iconTwo, @NonNull EditText etWidth, @NonNull EditText etHeight, @NonNull TextView footerText, @NonNull CheckBox checkBox, @NonNull TextView tvSizeError, @NonNull View bottomLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.etSearch = etSearch;
    this.icSearchClear = icSearchClear;
    this.list = list;
    this.clCustomSize = clCustomSize;
    this.iconTwo = iconTwo;
    this.etWidth = etWidth;
    this.etHeight = etHeight;
    this.footerText = footerText;
    this.checkBox = checkBox;
    this.tvSizeError = tvSizeError;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have nothing to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // inflate returns the layout root instead of parent. attachToParent true therefore needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_resize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResizeBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    // Each step sets id before searching and breaks on the first null, so no later view is
    // searched. Example: titleText and etSearch are found and icSearchClear is absent, so id is
    // R.id.icSearchClear, which the message then names.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icSearchClear;
      ImageView icSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (icSearchClear == null) {
        break missingId;
      }

      id = R.id.list;
      // The found view is cast to the declared type on assignment. A view of another class under
      // this id throws ClassCastException here rather than the missing-view error.
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.clCustomSize;
      ConstraintLayout clCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (clCustomSize == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvSizeError;
      TextView tvSizeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeError == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new DialogResizeBinding((LinearLayout) rootView, titleText, etSearch, icSearchClear, list, clCustomSize, iconTwo, etWidth, etHeight, footerText, checkBox, tvSizeError, bottomLayout);
    }
    // getResourceName gives the id's package:type/entry form for the message. It throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

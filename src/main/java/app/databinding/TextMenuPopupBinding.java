/*
 * Binds five TextView buttons of one inflated text_menu_popup tree under a LinearLayout root.
 * inflate builds the tree and forwards it to bind. bind resolves deleteButton, editButton,
 * styleButton, copyButton and alignButton in that order and constructs the binding only if all
 * five exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the add-text popup that a long press on the editor's Text menu item opens (layout text_menu_popup): one button per kind of text.
 */
public final class TextMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five buttons are plain TextViews, so their click handling and text are set by whoever
   * holds the binding.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView styleButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView alignButton;

  private TextMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteButton, @NonNull TextView editButton, @NonNull TextView styleButton, @NonNull TextView copyButton, @NonNull TextView alignButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.styleButton = styleButton;
    this.copyButton = copyButton;
    this.alignButton = alignButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the LinearLayout root, not the parent, reaches bind. The parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.text_menu_popup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMenuPopupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.styleButton;
      TextView styleButton = ViewBindings.findChildViewById(rootView, id);
      if (styleButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.alignButton;
      TextView alignButton = ViewBindings.findChildViewById(rootView, id);
      if (alignButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TextMenuPopupBinding((LinearLayout) rootView, deleteButton, editButton, styleButton, copyButton, alignButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if copyButton is absent but the earlier buttons exist, the message ends in
    // <package>:id/copyButton, and alignButton is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

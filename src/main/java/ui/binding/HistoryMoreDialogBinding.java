/*
 * Wraps the history options dialog layout: three action TextViews, a divider and a delete
 * TextView, under a LinearLayout root. The inflate overloads inflate the layout and call bind.
 * bind resolves tvSaveToAlbum, tvAddToEditor, tvShare, divider and deleteText in that order. It
 * builds the binding when all five exist, or throws a NullPointerException naming the first id
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Implements ViewBinding, so getRoot hands callers the LinearLayout root typed as such.
 */
public final class HistoryMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvAddToEditor;

  @NonNull
  public final TextView tvShare;

  /**
   * divider is held as a plain View, so only generic View methods such as visibility apply without
   * a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView deleteText;

  /**
   * Parameter order follows the lookup order in bind, and each field is assigned once and never
   * changed.
   */
  private HistoryMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSaveToAlbum, @NonNull TextView tvAddToEditor, @NonNull TextView tvShare, @NonNull View divider, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvAddToEditor = tvAddToEditor;
    this.tvShare = tvShare;
    this.divider = divider;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_dialog_history_more, parent, false);
    // Calling this with attachToParent true needs a non-null parent, since addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break out of this block leaves the id of the
    // view that was not found.
    missingId: {
      id = R.id.tvSaveToAlbum;
      TextView tvSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.tvAddToEditor;
      TextView tvAddToEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToEditor == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a different root type throws ClassCastException even
      // when all five children exist.
      return new HistoryMoreDialogBinding((LinearLayout) rootView, tvSaveToAlbum, tvAddToEditor, tvShare, divider, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the success page layout: the llResults LinearLayout and five text buttons, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and call bind. bind resolves
 * llResults, btnSave, btnShare, btnAddToEditor, btnModify and btnRegenerate in that order. It
 * returns a binding with all six, or throws a NullPointerException naming the first id it did not
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_fragment_generate_success: a kit's success page, its results one under the other, and what can be done with them.
 */
public final class GenerateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, so result views can be added to it through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout llResults;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnAddToEditor;

  @NonNull
  public final TextView btnModify;

  /**
   * Each action is a separate TextView field, so each gets its own listener from callers.
   */
  @NonNull
  public final TextView btnRegenerate;

  /**
   * Parameter order matches the lookup order in bind, so every found view lands in the field of
   * the same name.
   */
  private GenerateSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llResults, @NonNull TextView btnSave, @NonNull TextView btnShare, @NonNull TextView btnAddToEditor, @NonNull TextView btnModify, @NonNull TextView btnRegenerate) {
    this.rootView = rootView;
    this.llResults = llResults;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnAddToEditor = btnAddToEditor;
    this.btnModify = btnModify;
    this.btnRegenerate = btnRegenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_generate_success, parent, false);
    // parent must be non-null when attachToParent is true. The inflater itself never attaches, so
    // the returned root stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The id is written before each of the six lookups. If, for example, btnShare is missing,
    // btnSave's lookup succeeds, this one breaks, and the btnShare id is what gets reported.
    missingId: {
      id = R.id.llResults;
      LinearLayout llResults = ViewBindings.findChildViewById(rootView, id);
      if (llResults == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnAddToEditor;
      TextView btnAddToEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToEditor == null) {
        break missingId;
      }

      id = R.id.btnModify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      TextView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null, and the root must be a
      // ConstraintLayout for the cast.
      return new GenerateSuccessBinding((ConstraintLayout) rootView, llResults, btnSave, btnShare, btnAddToEditor, btnModify, btnRegenerate);
    }
    // getResourceName resolves the failing id through the root's resources into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

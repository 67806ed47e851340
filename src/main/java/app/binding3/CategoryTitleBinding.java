/*
 * Wraps an inflated category-title view whose root is a ConstraintLayout and holds its two text
 * children, so callers reach them without repeated lookups. bind is the only factory: it resolves
 * both children first and casts the root last. A missing child therefore surfaces as a
 * NullPointerException naming its id, while a root of another type surfaces as a
 * ClassCastException.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView categoryTitleText;

  private CategoryTitleBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView addText,
      @NonNull TextView categoryTitleText) {
    this.rootLayout = rootLayout;
    this.addText = addText;
    this.categoryTitleText = categoryTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The label lets any failed lookup jump past the return to the error code below, with id still
    // holding the id that failed. For example, if tvAdd is found but tvCategoryTitle is not, the
    // message names tvCategoryTitle.
    missingId: {
      id = R.id.tvAdd;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      return new CategoryTitleBinding((ConstraintLayout) rootView, addText, categoryTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

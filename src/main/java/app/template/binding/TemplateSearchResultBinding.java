/*
 * Binds template_fragment_search_result, a ConstraintLayout root holding one RecyclerView. inflate
 * builds the tree, optionally adds it to a parent, and calls bind. bind looks up the RecyclerView
 * and throws a NullPointerException naming its id when it is absent.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class TemplateSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the RecyclerView found under id rvTemplates. The field name and the layout id differ, so
   * look for rvTemplates in the layout.
   */
  @NonNull
  public final RecyclerView templateList;

  private TemplateSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView templateList) {
    this.rootView = rootView;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, and the optional attach is done separately
    // below.
    View root = inflater.inflate(R.layout.template_fragment_search_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // There is only one lookup, so a missing view always produces a message naming rvTemplates.
    missingId: {
      id = R.id.rvTemplates;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemplateSearchResultBinding((ConstraintLayout) rootView, templateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides the views of template_activity_search: a ConstraintLayout root with a FrameLayout
 * container, a ClearableSubtitleEditText etSearch and a TextView tvCancel. inflate builds the tree
 * and passes its root to bind. bind checks the three children in the order container, etSearch,
 * tvCancel and throws NullPointerException naming the first one missing. Otherwise all four views
 * end up in final fields.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.ClearableSubtitleEditText;
import com.fendevan.template.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ClearableSubtitleEditText etSearch;

  @NonNull
  public final TextView tvCancel;

  private SearchBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull ClearableSubtitleEditText etSearch, @NonNull TextView tvCancel) {
    this.root = root;
    this.container = container;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The lookup's generic result is cast to the declared type on assignment, so a view with
      // this id of another class causes ClassCastException rather than a null result.
      ClearableSubtitleEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new SearchBinding((ConstraintLayout) rootView, container, etSearch, tvCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

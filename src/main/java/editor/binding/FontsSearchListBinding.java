/*
 * Inflates or wraps the fonts search list layout and exposes a header frame, a list, a toolbar
 * layout and a nested search-header binding. inflate builds the view tree and hands it to bind,
 * which resolves each child by id and throws NullPointerException naming the first one missing.
 * The search header is found as a plain view and then wrapped in its own binding, so its inner
 * children are resolved there, not here.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontsSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  private FontsSearchListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout header,
      @NonNull RecyclerView list, @NonNull SearchHeaderBinding searchHeader,
      @NonNull ConstraintLayout toolBarLayout) {
    this.root = root;
    this.header = header;
    this.list = list;
    this.searchHeader = searchHeader;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontsSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without attaching. Attaching happens only through addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Field names differ from the ids: header comes from flHeader and list comes from rvList.
      id = R.id.flHeader;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Any exception from this nested bind escapes before toolBarLayout is looked up.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = R.id.toolBarLayout;
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      return new FontsSearchListBinding((ConstraintLayout) rootView, header, list,
          binding_searchHeader, toolBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

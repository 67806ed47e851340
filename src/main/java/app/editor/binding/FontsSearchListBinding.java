/*
 * Binds a search list screen: a header frame, a RecyclerView, a toolbar layout and a nested
 * header, all inside a ConstraintLayout root. inflate creates the layout from its resource and
 * hands the root to bind. bind finds each child by id in order. The searchHeader view is then
 * passed to another binding's own bind, and that nested binding, not the raw view, is stored.
 */
package app.editor.binding;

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
  public final FrameLayout flHeader;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the nested binding object built from the view at searchHeader, not that view itself.
   */
  @NonNull
  public final ShareMarketQRCodeEffect searchHeader;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  private FontsSearchListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flHeader,
      @NonNull RecyclerView rvList, @NonNull ShareMarketQRCodeEffect searchHeader,
      @NonNull ConstraintLayout toolBarLayout) {
    this.root = root;
    this.flHeader = flHeader;
    this.rvList = rvList;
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
    // The parent is used for layout params during inflation only. It must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      // Looked up as a plain View because only its existence is checked here; the typed wrapper
      // comes from the nested bind call that follows.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      ShareMarketQRCodeEffect binding_searchHeader = ShareMarketQRCodeEffect.bind(searchHeader);

      id = R.id.toolBarLayout;
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      return new FontsSearchListBinding((ConstraintLayout) rootView, flHeader, rvList,
          binding_searchHeader, toolBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the picture home fragment layout, a ConstraintLayout root with content and header
 * FrameLayouts and a nested search header section. inflate comes only in the three-argument form;
 * it builds the tree from R.layout.material_fragment_picture_home and calls bind. bind finds the
 * children by id, wraps the search header view through SearchHeaderBinding.bind, and throws a
 * NullPointerException naming any absent id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class PictureHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  private PictureHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull FrameLayout header,
      @NonNull SearchHeaderBinding searchHeader) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.material_fragment_picture_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureHomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the message after the labeled block can name whichever view
    // was absent.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Runs only after the search header view was found, and its result replaces the raw view in
      // the binding.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      return new PictureHomeFragmentBinding((ConstraintLayout) rootView, content, header,
          binding_searchHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

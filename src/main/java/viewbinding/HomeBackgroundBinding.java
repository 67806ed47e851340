/*
 * Binds the home background screen: two FrameLayouts, flHeader and flContent, plus an included
 * search header exposed as its own SearchHeaderBinding rather than a raw view. inflate builds the
 * tree and passes it to bind. bind resolves flContent, flHeader and searchHeader in that order and
 * throws with the resource name of the first absent id.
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

public final class HomeBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * Nested binding for the included header; its child views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  private HomeBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flHeader,
      @NonNull SearchHeaderBinding searchHeader) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flHeader = flHeader;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is attached by addView after
    // inflation.
    View root = inflater.inflate(R.layout.material_fragment_backgrond_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      // Found as a plain View because it is only handed on to SearchHeaderBinding.bind, whose
      // result is stored instead of the view.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Runs only after all three ids have resolved; anything thrown by the nested bind passes out
      // of this method unchanged.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      return new HomeBackgroundBinding((ConstraintLayout) rootView, flContent, flHeader,
          binding_searchHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

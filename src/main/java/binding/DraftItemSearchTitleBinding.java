/*
 * Binds the draft_item_search_title row: bind finds the clear-all image and the title text under a
 * LinearLayout root and throws when either is missing. It has no one-argument inflate, so callers
 * always choose a parent and whether to attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.folder.R;

/**
 * Views of the title row of the draft search history: the title and its clear-all icon
 * (layout draft_item_search_title).
 */
public final class DraftItemSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final TextView searchTitle;

  private DraftItemSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearAll,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated row, not the parent, reaches bind; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.draft_item_search_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftItemSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    // clearAll is checked first, so a layout lacking both views reports clearAll in the error.
    missingId: {
      id = R.id.clearAll;
      ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, else this cast throws ClassCastException.
      return new DraftItemSearchTitleBinding((LinearLayout) rootView, clearAll, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

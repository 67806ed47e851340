/*
 * Binds one draft_search_item_list row: its LinearLayout root and the single historyTitle text
 * view, found by id in bind. Only the three-argument inflate exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.folder.R;

/**
 * Views of one keyword row of the draft search (layout draft_search_item_list).
 */
public final class DraftSearchItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyTitle;

  private DraftSearchItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView historyTitle) {
    this.rootView = rootView;
    this.historyTitle = historyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftSearchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the row root as the return value; the parent only sets layout params.
    View root = inflater.inflate(R.layout.draft_search_item_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftSearchItemListBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only, so a missing view always reports historyTitle.
    missingId: {
      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DraftSearchItemListBinding((LinearLayout) rootView, historyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

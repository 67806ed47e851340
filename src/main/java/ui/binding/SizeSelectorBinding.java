/*
 * Binds the list and title inside an FrvSizeSelector root, so getRoot returns the root with its
 * own widget type. bind resolves rvList and then tvTitle, and throws a NullPointerException naming
 * the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;
import com.fendevan.ai.ui.widget.FrvSizeSelector;

public final class SizeSelectorBinding implements ViewBinding {
  @NonNull
  private final FrvSizeSelector rootView;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final TextView title;

  private SizeSelectorBinding(@NonNull FrvSizeSelector rootView, @NonNull EpoxyRecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public FrvSizeSelector getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeSelectorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is an FrvSizeSelector.
      return new SizeSelectorBinding((FrvSizeSelector) rootView, list, title);
    }
    // id is rvList or tvTitle, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

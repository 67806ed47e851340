/*
 * Wraps an inflated ReplaceColorLayout and resolves its change-all row, close icon, list, title
 * and divider by id. bind looks them up in a fixed order and throws NullPointerException naming
 * the first one missing. The change-all row is found as a plain view and wrapped in a
 * ChangedColorBinding, which resolves its own children. Field names drop the id prefixes:
 * changeAll from clChangeAll, close from ivClose, list from rvList, title from tvTitle, division
 * from viewDivision.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.custom.DisableShareViewPoolEpoxyRecyclerView;
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout;

public final class ReplaceColorLayoutBinding implements ViewBinding {
  @NonNull
  private final ReplaceColorLayout root;

  @NonNull
  public final ChangedColorBinding changeAll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final DisableShareViewPoolEpoxyRecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final View division;

  private ReplaceColorLayoutBinding(@NonNull ReplaceColorLayout root,
      @NonNull ChangedColorBinding changeAll, @NonNull ImageView close,
      @NonNull DisableShareViewPoolEpoxyRecyclerView list, @NonNull TextView title,
      @NonNull View division) {
    this.root = root;
    this.changeAll = changeAll;
    this.close = close;
    this.list = list;
    this.title = title;
    this.division = division;
  }

  @Override
  @NonNull
  public ReplaceColorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReplaceColorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clChangeAll;
      View clChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (clChangeAll == null) {
        break missingId;
      }
      // Any exception from this nested bind escapes before ivClose is looked up.
      ChangedColorBinding binding_changeAll = ChangedColorBinding.bind(clChangeAll);

      id = R.id.ivClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rvList;
      // findChildViewById is generic, so the declared type here decides the cast. A view with this
      // id of another class fails with ClassCastException at this assignment.
      DisableShareViewPoolEpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      return new ReplaceColorLayoutBinding((ReplaceColorLayout) rootView, binding_changeAll, close,
          list, title, division);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the background-removal editor screen: its top bar, content frame,
 * close icon and done text. The one-argument inflate delegates to the three-argument form with a
 * null parent. That form inflates activity_editor_bg_remove, attaches it only when asked, then
 * calls bind. bind resolves the four children in a fixed order and throws on the first one not
 * found, so a built binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class BgRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView done;

  private BgRemoveBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bar,
      @NonNull FrameLayout content, @NonNull ImageView close, @NonNull TextView done) {
    this.root = root;
    this.bar = bar;
    this.content = content;
    this.close = close;
    this.done = done;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BgRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated tree gets no layout params from a container
    // and is left detached for the caller, for example to pass to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editor_bg_remove, parent, false);
    // Attaching manually after inflating with attachToRoot false keeps the return value the
    // layout's own root. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgRemoveBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order clBar, flContent, ivClose, tvDone decides which id is reported when several
    // are absent. With flContent and tvDone both gone, the error names flContent.
    missingId: {
      id = R.id.clBar;
      ConstraintLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      return new BgRemoveBinding((ConstraintLayout) rootView, bar, content, close, done);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the material_activity_chain layout so callers reach its twelve TextViews
 * through typed fields instead of ID lookups. inflate builds the view tree from that layout and
 * passes its root to bind, and bind can also be called on a tree that already exists. bind
 * resolves every ID before constructing anything, so an instance exists only when all twelve views
 * were found. The first ID that fails ends the call with an exception naming it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ActivityChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView test1;

  @NonNull
  public final TextView test10;

  @NonNull
  public final TextView test11;

  @NonNull
  public final TextView test12;

  @NonNull
  public final TextView test2;

  @NonNull
  public final TextView test3;

  @NonNull
  public final TextView test4;

  @NonNull
  public final TextView test5;

  @NonNull
  public final TextView test6;

  @NonNull
  public final TextView test7;

  @NonNull
  public final TextView test8;

  @NonNull
  public final TextView test9;

  private ActivityChainBinding(@NonNull LinearLayout rootView, @NonNull TextView test1,
      @NonNull TextView test10, @NonNull TextView test11, @NonNull TextView test12,
      @NonNull TextView test2, @NonNull TextView test3, @NonNull TextView test4, @NonNull TextView test5,
      @NonNull TextView test6, @NonNull TextView test7, @NonNull TextView test8,
      @NonNull TextView test9) {
    this.rootView = rootView;
    this.test1 = test1;
    this.test10 = test10;
    this.test11 = test11;
    this.test12 = test12;
    this.test2 = test2;
    this.test3 = test3;
    this.test4 = test4;
    this.test5 = test5;
    this.test6 = test6;
    this.test7 = test7;
    this.test8 = test8;
    this.test9 = test9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, and attaching is left to addView
    // below. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.material_activity_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed. IDs are
    // tried in the order test1, test10, test11, test12, then test2 through test9. So if test10 and
    // test5 are both absent, the exception names test10.
    missingId: {
      id = R.id.test1;
      // findChildViewById searches below the root, not the root itself. Its result is cast to
      // TextView, so another view type under this ID throws ClassCastException.
      TextView test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.test10;
      TextView test10 = ViewBindings.findChildViewById(rootView, id);
      if (test10 == null) {
        break missingId;
      }

      id = R.id.test11;
      TextView test11 = ViewBindings.findChildViewById(rootView, id);
      if (test11 == null) {
        break missingId;
      }

      id = R.id.test12;
      TextView test12 = ViewBindings.findChildViewById(rootView, id);
      if (test12 == null) {
        break missingId;
      }

      id = R.id.test2;
      TextView test2 = ViewBindings.findChildViewById(rootView, id);
      if (test2 == null) {
        break missingId;
      }

      id = R.id.test3;
      TextView test3 = ViewBindings.findChildViewById(rootView, id);
      if (test3 == null) {
        break missingId;
      }

      id = R.id.test4;
      TextView test4 = ViewBindings.findChildViewById(rootView, id);
      if (test4 == null) {
        break missingId;
      }

      id = R.id.test5;
      TextView test5 = ViewBindings.findChildViewById(rootView, id);
      if (test5 == null) {
        break missingId;
      }

      id = R.id.test6;
      TextView test6 = ViewBindings.findChildViewById(rootView, id);
      if (test6 == null) {
        break missingId;
      }

      id = R.id.test7;
      TextView test7 = ViewBindings.findChildViewById(rootView, id);
      if (test7 == null) {
        break missingId;
      }

      id = R.id.test8;
      TextView test8 = ViewBindings.findChildViewById(rootView, id);
      if (test8 == null) {
        break missingId;
      }

      id = R.id.test9;
      TextView test9 = ViewBindings.findChildViewById(rootView, id);
      if (test9 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's outer view is not a LinearLayout.
      return new ActivityChainBinding((LinearLayout) rootView, test1, test10, test11, test12, test2,
          test3, test4, test5, test6, test7, test8, test9);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of fragment_posts. inflate creates the layout, optionally
 * attaches it, and passes it to bind. bind resolves eight child IDs in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException that names the first ID
 * it could not find. Instances come only from bind, and every public field is final, so each field
 * is set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.classic.common.MultipleStatusView;
import com.fendevan.flow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout fragment_posts (the tutorial posts tab): the follow-us block (message and the
 * three social buttons) over the pull-to-refresh list with its status view.
 */
public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout GlFollowUs;
  @NonNull
  public final TextView message;
  @NonNull
  public final ImageView instagram;
  @NonNull
  public final ImageView twitter;
  @NonNull
  public final ImageView youtube;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final MultipleStatusView state;
  @NonNull
  public final RecyclerView list;

  private FragmentPostsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout GlFollowUs,
      @NonNull TextView message, @NonNull ImageView instagram, @NonNull ImageView twitter,
      @NonNull ImageView youtube, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultipleStatusView state, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.GlFollowUs = GlFollowUs;
    this.message = message;
    this.instagram = instagram;
    this.twitter = twitter;
    this.youtube = youtube;
    this.refreshLayout = refreshLayout;
    this.state = state;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root stays detached until the check below.
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both message
    // and list were absent, id would still hold R.id.message when the block is left, so only that
    // name appears in the exception.
    missingId: {
      id = R.id.GlFollowUs;
      // findChildViewById returns null when no view under the root has this ID. A view of another
      // type with this ID fails with ClassCastException at this assignment.
      LinearLayout GlFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (GlFollowUs == null) break missingId;
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) break missingId;
      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) break missingId;
      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) break missingId;
      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) break missingId;
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) break missingId;
      id = R.id.state;
      MultipleStatusView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) break missingId;
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) break missingId;
      // This line is reached only when all eight lookups succeeded, so every argument is non-null.
      // The root itself must be a LinearLayout for the cast to pass.
      return new FragmentPostsBinding((LinearLayout) rootView, GlFollowUs, message, instagram, twitter,
          youtube, refreshLayout, state, list);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

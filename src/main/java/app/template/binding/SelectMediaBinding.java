/*
 * Holds typed references to the nine required children of the select-media layout and to its
 * RelativeLayout root, each found once by id. inflate builds the view tree and passes it to bind.
 * bind looks up every child and throws if any is absent, so a constructed binding never holds a
 * null view.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;

public final class SelectMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View albumDivision;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clMedias;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final EpoxyRecyclerView rvMedias;

  @NonNull
  public final TextView tvTip;

  private SelectMediaBinding(@NonNull RelativeLayout rootView, @NonNull View albumDivision,
      @NonNull Button btNext, @NonNull ConstraintLayout clMedias, @NonNull FrameLayout container,
      @NonNull TextView ivAlbum, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull EpoxyRecyclerView rvMedias, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.albumDivision = albumDivision;
    this.btNext = btNext;
    this.clMedias = clMedias;
    this.container = container;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rvMedias = rvMedias;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params written on the root in the XML are not applied.
   */
  @NonNull
  public static SelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. Inflating attached would
    // return the parent instead of the layout root, which bind needs. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_activity_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, and only the first missing one is reported. The cast to
   * RelativeLayout throws if the root is another type.
   */
  @NonNull
  public static SelectMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and falls to the error path, with id still holding the child
    // that was not found.
    missingId: {
      id = R.id.albumDivision;
      View albumDivision = ViewBindings.findChildViewById(rootView, id);
      if (albumDivision == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.clMedias;
      ConstraintLayout clMedias = ViewBindings.findChildViewById(rootView, id);
      if (clMedias == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      TextView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvMedias;
      EpoxyRecyclerView rvMedias = ViewBindings.findChildViewById(rootView, id);
      if (rvMedias == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new SelectMediaBinding((RelativeLayout) rootView, albumDivision, btNext, clMedias,
          container, ivAlbum, ivBack, ivMore, rvMedias, tvTip);
    }
    // getResourceName gives the full resource name of the missing id, which makes the message
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

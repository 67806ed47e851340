/*
 * Gives typed access to ten child views of the layout template_activity_select_media under a
 * RelativeLayout root. Among them are a button, two ImageViews, two TextViews, a recycler view and
 * a SelectMediaLimitWarnView. inflate reads the layout, and bind resolves each child by id in
 * declaration order. bind then either builds the binding through the private constructor or throws
 * an error naming the first absent id, so no binding with a missing child is ever returned.
 */
package template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.mediaselector.ui.widget.SelectMediaLimitWarnView;
import com.fendevan.template.R;

public final class SelectMediaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the lookup accepts any view class under this id, and callers get no
   * subclass methods.
   */
  @NonNull
  public final View albumDivision;

  @NonNull
  public final AppCompatButton btNext;

  @NonNull
  public final SelectMediaLimitWarnView clAllowPhotoWarn;

  @NonNull
  public final ConstraintLayout clMedias;

  @NonNull
  public final FrameLayout container;

  /**
   * Declared as a TextView, unlike ivBack and ivMore, so only TextView methods are available on
   * it.
   */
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

  /**
   * Private; only bind calls it, after each of the ten lookups returned non-null.
   */
  private SelectMediaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumDivision, @NonNull AppCompatButton btNext,
      @NonNull SelectMediaLimitWarnView clAllowPhotoWarn, @NonNull ConstraintLayout clMedias,
      @NonNull FrameLayout container, @NonNull TextView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull EpoxyRecyclerView rvMedias, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.albumDivision = albumDivision;
    this.btNext = btNext;
    this.clAllowPhotoWarn = clAllowPhotoWarn;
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

  @NonNull
  public static SelectMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is returned detached, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; with
    // true, the inflater would return the parent.
    View root = inflater.inflate(R.layout.template_activity_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMediaActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below with id still set to that lookup. For
    // example, if albumDivision and btNext resolve but clAllowPhotoWarn does not, the error names
    // clAllowPhotoWarn, and the later seven views are never searched.
    missingId: {
      id = R.id.albumDivision;
      View albumDivision = ViewBindings.findChildViewById(rootView, id);
      if (albumDivision == null) {
        break missingId;
      }

      id = R.id.btNext;
      AppCompatButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.clAllowPhotoWarn;
      SelectMediaLimitWarnView clAllowPhotoWarn = ViewBindings.findChildViewById(rootView, id);
      if (clAllowPhotoWarn == null) {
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

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown after all lookups passed.
      return new SelectMediaActivityBinding((RelativeLayout) rootView, albumDivision, btNext,
          clAllowPhotoWarn, clMedias, container, ivAlbum, ivBack, ivMore, rvMedias, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

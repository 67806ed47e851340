/*
 * Collects the fourteen child views of the activity_filter_publish layout, plus its
 * ConstraintLayout root, into one holder whose fields never change. The inflate overloads create
 * the root and pass it to bind. bind walks the ids in a fixed order, stops at the first view it
 * cannot find and throws with that id's name; otherwise it calls the private constructor with
 * every view. Two of the children are themselves ConstraintLayouts and one is the app's
 * SwitchButton, so the types declared in the layout must match these fields or the lookups fail
 * with ClassCastException.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.SwitchButton;
import com.fendevan.filter.R;

public final class ActivityFilterPublishBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout looked up by id like any other child; it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clProtectFilter;

  @NonNull
  public final ConstraintLayout clReplaceCover;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final EditText etFilterName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivToggleEffect;

  /**
   * Typed as the app's SwitchButton widget, so the view with id sbProtectFilter must be that class
   * or a subclass of it.
   */
  @NonNull
  public final SwitchButton sbProtectFilter;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvProtectFilter;

  @NonNull
  public final TextView tvProtectFilterTip;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes in fifteen views
   * that it has actually found.
   */
  private ActivityFilterPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProtectFilter, @NonNull ConstraintLayout clReplaceCover,
      @NonNull CardView cvCover, @NonNull EditText etFilterName, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ImageView ivToggleEffect,
      @NonNull SwitchButton sbProtectFilter, @NonNull TextView tvFilterName,
      @NonNull TextView tvPolicy, @NonNull TextView tvProtectFilter,
      @NonNull TextView tvProtectFilterTip, @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clProtectFilter = clProtectFilter;
    this.clReplaceCover = clReplaceCover;
    this.cvCover = cvCover;
    this.etFilterName = etFilterName;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivToggleEffect = ivToggleEffect;
    this.sbProtectFilter = sbProtectFilter;
    this.tvFilterName = tvFilterName;
    this.tvPolicy = tvPolicy;
    this.tvProtectFilter = tvProtectFilter;
    this.tvProtectFilterTip = tvProtectFilterTip;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was passed to bind, typed as ConstraintLayout rather
    // than View.
    return rootView;
  }

  @NonNull
  public static ActivityFilterPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the new root itself. With true it would return
    // parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_filter_publish, parent, false);
    // parent is marked @Nullable but must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below follows the same pattern: record the id, find the view, break out on null.
    // The order of the checks therefore decides which missing view is reported.
    missingId: {
      id = R.id.clProtectFilter;
      ConstraintLayout clProtectFilter = ViewBindings.findChildViewById(rootView, id);
      if (clProtectFilter == null) {
        break missingId;
      }

      id = R.id.clReplaceCover;
      ConstraintLayout clReplaceCover = ViewBindings.findChildViewById(rootView, id);
      if (clReplaceCover == null) {
        break missingId;
      }

      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      // The id etFilterName is also used in ActivityFilterCustomCreateBinding, but lookups are
      // scoped to this root, so the two layouts do not interfere.
      id = R.id.etFilterName;
      EditText etFilterName = ViewBindings.findChildViewById(rootView, id);
      if (etFilterName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivToggleEffect;
      ImageView ivToggleEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleEffect == null) {
        break missingId;
      }

      id = R.id.sbProtectFilter;
      SwitchButton sbProtectFilter = ViewBindings.findChildViewById(rootView, id);
      if (sbProtectFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvProtectFilter;
      TextView tvProtectFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectFilter == null) {
        break missingId;
      }

      id = R.id.tvProtectFilterTip;
      TextView tvProtectFilterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectFilterTip == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments are
      // ImageViews or TextViews, so a swap would still compile and bind the wrong views.
      return new ActivityFilterPublishBinding((ConstraintLayout) rootView, clProtectFilter,
          clReplaceCover, cvCover, etFilterName, ivClose, ivCover, ivToggleEffect, sbProtectFilter,
          tvFilterName, tvPolicy, tvProtectFilter, tvProtectFilterTip, tvPublish, tvTitle);
    }
    // Reached only after a break, with id naming the view found missing; for example, tvPolicy is
    // reported when every earlier lookup succeeded but that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

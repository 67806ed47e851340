/*
 * Gives typed access to the views of a share layout rooted in a NestedScrollView, including a
 * nested ProjectProtectConfigBinding for one child. inflate creates the layout and hands its root
 * to bind. bind resolves twelve children by id, wraps one of them in the nested binding, and
 * reuses the root as nestedScrollView. The first absent id stops binding with a
 * NullPointerException that names it; otherwise the finished object only exposes final fields.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProjectProtectConfigBinding;

import com.fendevan.template.R;

public final class ShareFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView clInfo;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup; no narrower
   * cast is applied.
   */
  @NonNull
  public final View division1;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * The same object as rootView. bind takes it from the root and does not search for it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBarbGenerating;

  /**
   * A binding object, not a view. It is built by passing the child found under
   * R.id.projectProtectConfig to ProjectProtectConfigBinding.bind.
   */
  @NonNull
  public final ProjectProtectConfigBinding projectProtectConfig;

  @NonNull
  public final TextView tvClipCount;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewConfigMask;

  /**
   * The parameter order differs from the field order: projectProtectConfig comes before
   * nestedScrollView here. bind passes its arguments in this same order, so any reordering must
   * change both sides together.
   */
  private ShareFragmentBinding(@NonNull NestedScrollView rootView, @NonNull CardView clInfo,
      @NonNull View division1, @NonNull ConstraintLayout flBottom, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ProgressBar progressBarbGenerating,
      @NonNull ProjectProtectConfigBinding projectProtectConfig,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvClipCount,
      @NonNull TextView tvGenerating, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull View viewConfigMask) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.division1 = division1;
    this.flBottom = flBottom;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.progressBarbGenerating = progressBarbGenerating;
    this.projectProtectConfig = projectProtectConfig;
    this.nestedScrollView = nestedScrollView;
    this.tvClipCount = tvClipCount;
    this.tvGenerating = tvGenerating;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.viewConfigMask = viewConfigMask;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise. The layout is inflated detached and attached afterwards, as in the other inflate
   * method.
   */
  @NonNull
  public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clInfo;
      CardView clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.division1;
      View division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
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

      id = R.id.progressBarbGenerating;
      ProgressBar progressBarbGenerating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarbGenerating == null) {
        break missingId;
      }

      // Found as a generic View, so any view type carrying this id passes here. The null check
      // catches a missing child before the nested bind runs on it.
      id = R.id.projectProtectConfig;
      View projectProtectConfig = ViewBindings.findChildViewById(rootView, id);
      if (projectProtectConfig == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that exception surfaces
      // first and the lookups from tvClipCount onward never run.
      ProjectProtectConfigBinding binding_projectProtectConfig = ProjectProtectConfigBinding.bind(projectProtectConfig);

      // Cast, not looked up, because the scroll view is the root itself. A root of another type
      // throws ClassCastException here, after the earlier lookups have already succeeded.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.tvClipCount;
      TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClipCount == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewConfigMask;
      View viewConfigMask = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigMask == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as nestedScrollView, so both fields
      // hold the same view.
      return new ShareFragmentBinding((NestedScrollView) rootView, clInfo, division1, flBottom,
          ivClose, ivCover, progressBarbGenerating, binding_projectProtectConfig, nestedScrollView,
          tvClipCount, tvGenerating, tvShare, tvTitle, viewConfigMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

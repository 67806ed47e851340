/*
 * Wraps one inflated activity_setting tree, rooted at a LinearLayout, in typed references to
 * sixteen of its views. inflate builds the tree and passes it to bind. bind checks each ID in turn
 * with its own if-and-throw, then hands the views to the private constructor. Every lookup is
 * required, so each layout variant of activity_setting must contain all sixteen IDs, including
 * both contact groups and groupLoginShow.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flow.R;

/**
 * Views of the settings screen (layout activity_setting): its rows, their value labels, the
 * signed-in group (delete account, log out) and the version line.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound like the rest; bind sets no listener on it, so what a tap does is up to the caller.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlImageFillMode;

  /**
   * Held apart from rlImageFillMode, so text can be set on this label without a lookup through the
   * row.
   */
  @NonNull
  public final TextView tvImageFillMode;

  @NonNull
  public final RelativeLayout rlPanelMode;

  @NonNull
  public final TextView tvPanelMode;

  @NonNull
  public final RelativeLayout rlPadOrientation;

  @NonNull
  public final TextView tvPadOrientation;

  /**
   * rlAbout, rlFeedback and rlContactUs are bound without a matching TextView field in this
   * binding.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlContactUs;

  /**
   * Both llCNContactUs and llForeignContactUs are bound. bind does not choose between them, so
   * showing one or the other is up to the caller.
   */
  @NonNull
  public final LinearLayout llCNContactUs;

  @NonNull
  public final LinearLayout llForeignContactUs;

  /**
   * Typed as LinearLayout, so a visibility set on it applies to all of its children.
   */
  @NonNull
  public final LinearLayout groupLoginShow;

  @NonNull
  public final RelativeLayout rlDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, once all sixteen views are found.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RelativeLayout rlImageFillMode, @NonNull TextView tvImageFillMode, @NonNull RelativeLayout rlPanelMode, @NonNull TextView tvPanelMode, @NonNull RelativeLayout rlPadOrientation, @NonNull TextView tvPadOrientation, @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlContactUs, @NonNull LinearLayout llCNContactUs, @NonNull LinearLayout llForeignContactUs, @NonNull LinearLayout groupLoginShow, @NonNull RelativeLayout rlDeleteAccount, @NonNull TextView tvLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlImageFillMode = rlImageFillMode;
    this.tvImageFillMode = tvImageFillMode;
    this.rlPanelMode = rlPanelMode;
    this.tvPanelMode = tvPanelMode;
    this.rlPadOrientation = rlPadOrientation;
    this.tvPadOrientation = tvPadOrientation;
    this.rlAbout = rlAbout;
    this.rlFeedback = rlFeedback;
    this.rlContactUs = rlContactUs;
    this.llCNContactUs = llCNContactUs;
    this.llForeignContactUs = llForeignContactUs;
    this.groupLoginShow = groupLoginShow;
    this.rlDeleteAccount = rlDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so LayoutInflater returns the layout's root rather than the
    // parent, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaches by hand. parent must be non-null when attachToParent is true, or
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each check throws at once, so checks run top to bottom and stop at the first absent view.
    // For example, if both rlFeedback and tvVersion are missing, only rlFeedback is named.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      // getResourceName expands the ID to its full resource name, such as <package>:id/ivBack, for
      // the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    RelativeLayout rlImageFillMode = ViewBindings.findChildViewById(rootView, R.id.rlImageFillMode);
    if (rlImageFillMode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlImageFillMode));
    }
    TextView tvImageFillMode = ViewBindings.findChildViewById(rootView, R.id.tvImageFillMode);
    if (tvImageFillMode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvImageFillMode));
    }
    RelativeLayout rlPanelMode = ViewBindings.findChildViewById(rootView, R.id.rlPanelMode);
    if (rlPanelMode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlPanelMode));
    }
    TextView tvPanelMode = ViewBindings.findChildViewById(rootView, R.id.tvPanelMode);
    if (tvPanelMode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPanelMode));
    }
    RelativeLayout rlPadOrientation = ViewBindings.findChildViewById(rootView, R.id.rlPadOrientation);
    if (rlPadOrientation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlPadOrientation));
    }
    TextView tvPadOrientation = ViewBindings.findChildViewById(rootView, R.id.tvPadOrientation);
    if (tvPadOrientation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPadOrientation));
    }
    RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, R.id.rlAbout);
    if (rlAbout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlAbout));
    }
    RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, R.id.rlFeedback);
    if (rlFeedback == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlFeedback));
    }
    RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, R.id.rlContactUs);
    if (rlContactUs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlContactUs));
    }
    LinearLayout llCNContactUs = ViewBindings.findChildViewById(rootView, R.id.llCNContactUs);
    if (llCNContactUs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llCNContactUs));
    }
    LinearLayout llForeignContactUs = ViewBindings.findChildViewById(rootView, R.id.llForeignContactUs);
    if (llForeignContactUs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llForeignContactUs));
    }
    // groupLoginShow and the views after it are required even if they are hidden at runtime, since
    // findViewById still finds views that are GONE.
    LinearLayout groupLoginShow = ViewBindings.findChildViewById(rootView, R.id.groupLoginShow);
    if (groupLoginShow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupLoginShow));
    }
    RelativeLayout rlDeleteAccount = ViewBindings.findChildViewById(rootView, R.id.rlDeleteAccount);
    if (rlDeleteAccount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlDeleteAccount));
    }
    TextView tvLogout = ViewBindings.findChildViewById(rootView, R.id.tvLogout);
    if (tvLogout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvLogout));
    }
    TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
    if (tvVersion == null) {
      // tvVersion is the last lookup, so it is reported only when every other view is present.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvVersion));
    }
    // The root must be a LinearLayout; any other root type makes this cast throw
    // ClassCastException.
    return new SettingBinding((LinearLayout) rootView, ivBack, rlImageFillMode, tvImageFillMode, rlPanelMode, tvPanelMode, rlPadOrientation, tvPadOrientation, rlAbout, rlFeedback, rlContactUs, llCNContactUs, llForeignContactUs, groupLoginShow, rlDeleteAccount, tvLogout, tvVersion);
  }
}

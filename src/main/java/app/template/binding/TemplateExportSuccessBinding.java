/*
 * Binds the export success layout template_fragment_image_text_export_success. inflate builds the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind looks up twelve
 * child views by id in a fixed order and stores them in public final fields. It stops at the first
 * id that is not found and throws a NullPointerException naming that id, so a built instance holds
 * a non-null reference for every field. getRoot returns the ConstraintLayout root that the caller
 * places on screen.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.ads.AdsLayout;
import com.fendevan.template.R;

public final class TemplateExportSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRemoveAds;

  @NonNull
  public final View divider;

  @NonNull
  public final AdsLayout flAds;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * ivFacebook, ivIns and ivOther are typed TextView, so the views bound under those ids must be
   * TextViews, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivFacebook;

  @NonNull
  public final TextView ivIns;

  @NonNull
  public final TextView ivOther;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvExportVideoToVn;

  @NonNull
  public final TextView tvWhatAreTemplate;

  private TemplateExportSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRemoveAds, @NonNull View divider, @NonNull AdsLayout flAds,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull TextView ivFacebook,
      @NonNull TextView ivIns, @NonNull TextView ivOther, @NonNull LinearLayout llShare,
      @NonNull TextView tvDone, @NonNull TextView tvExportVideoToVn,
      @NonNull TextView tvWhatAreTemplate) {
    this.rootView = rootView;
    this.btRemoveAds = btRemoveAds;
    this.divider = divider;
    this.flAds = flAds;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivFacebook = ivFacebook;
    this.ivIns = ivIns;
    this.ivOther = ivOther;
    this.llShare = llShare;
    this.tvDone = tvDone;
    this.tvExportVideoToVn = tvExportVideoToVn;
    this.tvWhatAreTemplate = tvWhatAreTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateExportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which is what
    // bind needs. Parent is still passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.template_fragment_image_text_export_success, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateExportSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Each step sets id before it searches, so when a lookup returns null and the block is left,
    // id still names the missing view. For example, if ivCover is absent, btRemoveAds through
    // ivClose were found, the seven later ids are never searched, and the message names ivCover.
    missingId: {
      id = R.id.btRemoveAds;
      Button btRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveAds == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flAds;
      AdsLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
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

      id = R.id.ivFacebook;
      TextView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivIns;
      TextView ivIns = ViewBindings.findChildViewById(rootView, id);
      if (ivIns == null) {
        break missingId;
      }

      id = R.id.ivOther;
      TextView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvExportVideoToVn;
      TextView tvExportVideoToVn = ViewBindings.findChildViewById(rootView, id);
      if (tvExportVideoToVn == null) {
        break missingId;
      }

      id = R.id.tvWhatAreTemplate;
      TextView tvWhatAreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatAreTemplate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new TemplateExportSuccessBinding((ConstraintLayout) rootView, btRemoveAds, divider,
          flAds, ivClose, ivCover, ivFacebook, ivIns, ivOther, llShare, tvDone, tvExportVideoToVn,
          tvWhatAreTemplate);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

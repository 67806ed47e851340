/*
 * Binds the font detail dialog layout, whose root is a NestedScrollView, to fourteen public view
 * fields plus that root. The fields cover dividers, icons, a favorite row, a tag flow area with
 * its ConstraintLayout Group, and text labels. Both inflate overloads build the tree and end in
 * bind. bind resolves each child id in the order the fields are declared and aborts at the first
 * one that is absent. The constructor is private and called only from bind after every lookup has
 * passed, so every field a binding exposes is non-null and never reassigned.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FontDetailDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final View division1;

  @NonNull
  public final View division2;

  @NonNull
  public final View division3;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivPaymentType;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to every view it
   * references, so toggling it changes those views together.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvShowAllOrFewer;

  /**
   * Private, so instances come only from bind, once every view has been found and null-checked;
   * each field is assigned once here.
   */
  private FontDetailDialogBinding(@NonNull NestedScrollView root, @NonNull View division1,
      @NonNull View division2, @NonNull View division3, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivLicense, @NonNull ImageView ivPaymentType,
      @NonNull LinearLayout llFavorite, @NonNull TagFlowLayout tagFlowLayout, @NonNull Group tagGroup,
      @NonNull TextView tvCategory, @NonNull TextView tvFavorite, @NonNull TextView tvName,
      @NonNull TextView tvPaymentType, @NonNull TextView tvShowAllOrFewer) {
    this.root = root;
    this.division1 = division1;
    this.division2 = division2;
    this.division3 = division3;
    this.ivFavorite = ivFavorite;
    this.ivLicense = ivLicense;
    this.ivPaymentType = ivPaymentType;
    this.llFavorite = llFavorite;
    this.tagFlowLayout = tagFlowLayout;
    this.tagGroup = tagGroup;
    this.tvCategory = tvCategory;
    this.tvFavorite = tvFavorite;
    this.tvName = tvName;
    this.tvPaymentType = tvPaymentType;
    this.tvShowAllOrFewer = tvShowAllOrFewer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FontDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. With no parent the inflater has nothing to build
    // layout params from, so the root's layout attributes take effect only once the view is added
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params apply. The view is added manually so that
    // the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.editor_font_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontDetailDialogBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at a break it holds the id that failed. The
    // exception below reports exactly that view.
    int id;
    missingId: {
      // Lookups follow field order. For example, if division1 and division2 are found but
      // division3 is not, id is R.id.division3 at the break and the message names that id; later
      // views are never searched.
      id = R.id.division1;
      View division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.division2;
      View division2 = ViewBindings.findChildViewById(rootView, id);
      if (division2 == null) {
        break missingId;
      }

      id = R.id.division3;
      View division3 = ViewBindings.findChildViewById(rootView, id);
      if (division3 == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivPaymentType;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvShowAllOrFewer;
      TextView tvShowAllOrFewer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllOrFewer == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all fourteen lookups succeed, so a root of
      // another type fails with ClassCastException rather than a missing-view message.
      return new FontDetailDialogBinding((NestedScrollView) rootView, division1, division2,
          division3, ivFavorite, ivLicense, ivPaymentType, llFavorite, tagFlowLayout, tagGroup,
          tvCategory, tvFavorite, tvName, tvPaymentType, tvShowAllOrFewer);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads as a
    // layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

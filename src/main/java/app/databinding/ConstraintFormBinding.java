/*
 * Gives typed access to the twenty child views of the constraint_form layout so callers reach them
 * without their own id lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind resolves each required child by id and either returns a fully populated
 * binding or throws, naming the first id it could not find. Each field is set once in the private
 * constructor, so a binding from either factory never holds a null view, and getRoot hands back
 * the ConstraintLayout that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.widget.ErrorEditText;

public final class ConstraintFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkAgreements;

  @NonNull
  public final ConstraintLayout layoutWidthWrapContent;

  @NonNull
  public final ConstraintLayout layoutContainerFixedWidth;

  @NonNull
  public final ConstraintLayout layoutWidthWrapContent2;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ErrorEditText edittextAccount;

  @NonNull
  public final EditText edittextHint;

  @NonNull
  public final ErrorEditText edittextPasswd;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final ImageView imageFloat;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFloat;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument order must match
   * the call in bind exactly: six parameters are TextViews and four are ImageViews, so swapping
   * two of the same type still compiles but wires the wrong views to the fields.
   */
  private ConstraintFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkAgreements, @NonNull ConstraintLayout layoutWidthWrapContent,
      @NonNull ConstraintLayout layoutContainerFixedWidth,
      @NonNull ConstraintLayout layoutWidthWrapContent2, @NonNull View divider,
      @NonNull View secondDivider, @NonNull ErrorEditText edittextAccount,
      @NonNull EditText edittextHint, @NonNull ErrorEditText edittextPasswd,
      @NonNull ImageView imageDelete, @NonNull ImageView imageEye, @NonNull ImageView imageFloat,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull ImageView showPasswordIcon,
      @NonNull TextView textCancel, @NonNull TextView textContent, @NonNull TextView textFloat,
      @NonNull TextView textOk, @NonNull TextView textTerms, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.checkAgreements = checkAgreements;
    this.layoutWidthWrapContent = layoutWidthWrapContent;
    this.layoutContainerFixedWidth = layoutContainerFixedWidth;
    this.layoutWidthWrapContent2 = layoutWidthWrapContent2;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.edittextAccount = edittextAccount;
    this.edittextHint = edittextHint;
    this.edittextPasswd = edittextPasswd;
    this.imageDelete = imageDelete;
    this.imageEye = imageEye;
    this.imageFloat = imageFloat;
    this.recyclerView = recyclerView;
    this.showPasswordIcon = showPasswordIcon;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textFloat = textFloat;
    this.textOk = textOk;
    this.textTerms = textTerms;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching. The parent, if given, then
   * only supplies layout params for the root, and the inflater returns the layout's own root
   * rather than the parent, which is what bind needs. Attachment is done by the explicit addView.
   * When attachToParent is true, parent must be non-null or addView is called on null.
   */
  @NonNull
  public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the id
      // just tried. The order of these lookups therefore decides which view is reported when
      // several are absent: with both check_agreements and text_ok missing, the message names
      // check_agreements.
      id = R.id.check_agreements;
      CheckBox checkAgreements = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreements == null) {
        break missingId;
      }

      id = R.id.layout_width_wrap_content;
      ConstraintLayout layoutWidthWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidthWrapContent == null) {
        break missingId;
      }

      id = R.id.layout_container_fixed_width;
      ConstraintLayout layoutContainerFixedWidth = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerFixedWidth == null) {
        break missingId;
      }

      id = R.id.layout_width_wrap_content2;
      ConstraintLayout layoutWidthWrapContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidthWrapContent2 == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's divider
      // view must carry that exact resource id or bind fails here.
      id = com.huawei.hms.mlsdk.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.edittext_account;
      ErrorEditText edittextAccount = ViewBindings.findChildViewById(rootView, id);
      if (edittextAccount == null) {
        break missingId;
      }

      id = R.id.edittext_hint;
      EditText edittextHint = ViewBindings.findChildViewById(rootView, id);
      if (edittextHint == null) {
        break missingId;
      }

      id = R.id.edittext_passwd;
      ErrorEditText edittextPasswd = ViewBindings.findChildViewById(rootView, id);
      if (edittextPasswd == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_eye;
      ImageView imageEye = ViewBindings.findChildViewById(rootView, id);
      if (imageEye == null) {
        break missingId;
      }

      id = R.id.image_float;
      ImageView imageFloat = ViewBindings.findChildViewById(rootView, id);
      if (imageFloat == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_password_icon;
      ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_float;
      TextView textFloat = ViewBindings.findChildViewById(rootView, id);
      if (textFloat == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast requires the root to be a
      // ConstraintLayout; any other root class throws ClassCastException here rather than the
      // missing-view exception.
      return new ConstraintFormBinding((ConstraintLayout) rootView, checkAgreements,
          layoutWidthWrapContent, layoutContainerFixedWidth, layoutWidthWrapContent2, divider,
          secondDivider, edittextAccount, edittextHint, edittextPasswd, imageDelete, imageEye,
          imageFloat, recyclerView, showPasswordIcon, textCancel, textContent, textFloat, textOk,
          textTerms, textTitle);
    }
    // Only reachable through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing edittext_passwd yields a message ending in "id/edittext_passwd" instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked exception and never a partially filled binding, so a layout edit
    // that drops or renames any of these ids fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

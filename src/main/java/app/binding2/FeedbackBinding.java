/*
 * Binds the views of the activity_feedback layout into one object of final fields, so callers
 * reach each view without doing their own lookups. Callers use one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a root they
 * already hold. bind looks up twenty-six views by id in a fixed order. It builds the binding only
 * when every view is found, and otherwise throws an error naming the first id that was absent. The
 * root must be a ConstraintLayout, because bind casts it to that type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.R;
import com.fendevan.common.widget.SwitchButton;

/**
 * The constructor is private and only bind calls it, so every instance holds a reference for each
 * view that bind found.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * This is the very view bind was given, cast to ConstraintLayout, so it is the same object the
   * caller inflated or passed in; it stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContactEmail;

  @NonNull
  public final EditText etFeedbackContent;

  /**
   * This is a ConstraintLayout Group, which applies its visibility to every view it references, so
   * one call on it shows or hides that whole set together.
   */
  @NonNull
  public final Group groupUploadPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llBar;

  @NonNull
  public final ConstraintLayout llContactEmail;

  @NonNull
  public final ConstraintLayout llFeedbackContent;

  @NonNull
  public final ConstraintLayout llFeedbackType;

  @NonNull
  public final ConstraintLayout llSelectPhoto;

  @NonNull
  public final LinearLayout llSimilarFeedback;

  @NonNull
  public final ConstraintLayout llUploadFile;

  /**
   * rvList and rvSimilarFeedbackList have the same type, so only the id lookup in bind tells them
   * apart.
   */
  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final EpoxyRecyclerView rvSimilarFeedbackList;

  @NonNull
  public final SwitchButton sbReadOnly;

  @NonNull
  public final NestedScrollView slFeedback;

  @NonNull
  public final TextView tvContactEmailError;

  @NonNull
  public final TextView tvDescriptionError;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvSimilarFeedback;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadFileTip;

  /**
   * Each argument is assigned to the field of the same name, with no checks. Non-null fields
   * depend on bind having tested each view before calling this.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContactEmail,
      @NonNull EditText etFeedbackContent, @NonNull Group groupUploadPhoto,
      @NonNull ImageView ivBack, @NonNull RelativeLayout llBar,
      @NonNull ConstraintLayout llContactEmail, @NonNull ConstraintLayout llFeedbackContent,
      @NonNull ConstraintLayout llFeedbackType, @NonNull ConstraintLayout llSelectPhoto,
      @NonNull LinearLayout llSimilarFeedback, @NonNull ConstraintLayout llUploadFile,
      @NonNull EpoxyRecyclerView rvList, @NonNull EpoxyRecyclerView rvSimilarFeedbackList,
      @NonNull SwitchButton sbReadOnly, @NonNull NestedScrollView slFeedback,
      @NonNull TextView tvContactEmailError, @NonNull TextView tvDescriptionError,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvFeedbackType, @NonNull TextView tvSimilarFeedback,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvUpload, @NonNull TextView tvUploadFileTip) {
    this.rootView = rootView;
    this.etContactEmail = etContactEmail;
    this.etFeedbackContent = etFeedbackContent;
    this.groupUploadPhoto = groupUploadPhoto;
    this.ivBack = ivBack;
    this.llBar = llBar;
    this.llContactEmail = llContactEmail;
    this.llFeedbackContent = llFeedbackContent;
    this.llFeedbackType = llFeedbackType;
    this.llSelectPhoto = llSelectPhoto;
    this.llSimilarFeedback = llSimilarFeedback;
    this.llUploadFile = llUploadFile;
    this.rvList = rvList;
    this.rvSimilarFeedbackList = rvSimilarFeedbackList;
    this.sbReadOnly = sbReadOnly;
    this.slFeedback = slFeedback;
    this.tvContactEmailError = tvContactEmailError;
    this.tvDescriptionError = tvDescriptionError;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEmail = tvEmail;
    this.tvFeedbackType = tvFeedbackType;
    this.tvSimilarFeedback = tvSimilarFeedback;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUpload = tvUpload;
    this.tvUploadFileTip = tvUploadFileTip;
  }

  /**
   * Returns the stored root without a new lookup, so repeated calls give the same view. The return
   * type is narrowed from View to ConstraintLayout, which a covariant override of
   * ViewBinding.getRoot allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new layout root that bind needs,
    // not parent. Passing parent still lets the inflater build layout params of the parent's type
    // from the root's attributes.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // The view is added only after inflation and before bind. bind does not need the view to be
      // attached, since it searches only beneath root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source and succeeds only if every required id is found under it. A
   * view that exists but has another type fails at its assignment with ClassCastException instead
   * of with the missing-view error.
   */
  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and id is set before each one. For example, if both
      // etContactEmail and tvSubmit are absent, the error names etContactEmail, because it is
      // checked first.
      id = R.id.etContactEmail;
      EditText etContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etContactEmail == null) {
        break missingId;
      }

      id = R.id.etFeedbackContent;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.groupUploadPhoto;
      Group groupUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupUploadPhoto == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBar;
      RelativeLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llContactEmail;
      ConstraintLayout llContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (llContactEmail == null) {
        break missingId;
      }

      id = R.id.llFeedbackContent;
      ConstraintLayout llFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackContent == null) {
        break missingId;
      }

      id = R.id.llFeedbackType;
      ConstraintLayout llFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackType == null) {
        break missingId;
      }

      id = R.id.llSelectPhoto;
      ConstraintLayout llSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhoto == null) {
        break missingId;
      }

      id = R.id.llSimilarFeedback;
      LinearLayout llSimilarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llSimilarFeedback == null) {
        break missingId;
      }

      id = R.id.llUploadFile;
      ConstraintLayout llUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFile == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSimilarFeedbackList;
      EpoxyRecyclerView rvSimilarFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarFeedbackList == null) {
        break missingId;
      }

      id = R.id.sbReadOnly;
      SwitchButton sbReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (sbReadOnly == null) {
        break missingId;
      }

      id = R.id.slFeedback;
      NestedScrollView slFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slFeedback == null) {
        break missingId;
      }

      id = R.id.tvContactEmailError;
      TextView tvContactEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmailError == null) {
        break missingId;
      }

      id = R.id.tvDescriptionError;
      TextView tvDescriptionError = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionError == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFeedbackType;
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tvSimilarFeedback;
      TextView tvSimilarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarFeedback == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvUploadFileTip;
      TextView tvUploadFileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFileTip == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view. The cast of rootView comes after
      // them, so a missing id is reported before a root of the wrong type would be.
      return new FeedbackBinding((ConstraintLayout) rootView, etContactEmail, etFeedbackContent,
          groupUploadPhoto, ivBack, llBar, llContactEmail, llFeedbackContent, llFeedbackType,
          llSelectPhoto, llSimilarFeedback, llUploadFile, rvList, rvSimilarFeedbackList,
          sbReadOnly, slFeedback, tvContactEmailError, tvDescriptionError, tvDescriptionTitle,
          tvEmail, tvFeedbackType, tvSimilarFeedback, tvSubmit, tvTitle, tvTypeTitle, tvUpload,
          tvUploadFileTip);
    }
    // Reached only by a break, so id holds the failing resource id. getResourceName turns it into
    // its full package:type/entry name for the message, and throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required view fails here at bind time
    // rather than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * inflate builds the tree from the layout and passes its root to bind. bind looks up all nineteen
 * child views by id in alphabetical order of their names and stops at the first one missing with a
 * NullPointerException naming it. Every field is final and non-null, so a built binding holds all
 * of these views. The layout's child classes and its root class must match the declared types.
 * bind only collects the views; it sets no text, visibility or listener on any of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.R;

/**
 * Views of the feedback screen (layout activity_feedback): type, description with its similar-feedback list, photos, email, the log option and submit.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSimilarClose;

  /**
   * Declared as a TextView, so any TextView subclass in the layout fits here.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbSubmitLog;

  @NonNull
  public final EditText etContactEmail;

  @NonNull
  public final EditText etFeedbackContent;

  /**
   * A ConstraintLayout Group holds no children of its own. Its visibility is copied to the views
   * it references, so hiding it hides the upload-photo views together.
   */
  @NonNull
  public final Group groupUploadPhoto;

  @NonNull
  public final LinearLayout llSelectPhoto;

  @NonNull
  public final LinearLayout llSimilarFeedback;

  @NonNull
  public final LinearLayout llUploadFile;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final EpoxyRecyclerView rvSimilarFeedback;

  @NonNull
  public final TextView tvAddPhotoTip;

  @NonNull
  public final TextView tvContentError;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnSimilarClose, @NonNull TextView btnSubmit, @NonNull CheckBox cbSubmitLog, @NonNull EditText etContactEmail, @NonNull EditText etFeedbackContent, @NonNull Group groupUploadPhoto, @NonNull LinearLayout llSelectPhoto, @NonNull LinearLayout llSimilarFeedback, @NonNull LinearLayout llUploadFile, @NonNull EpoxyRecyclerView rvList, @NonNull EpoxyRecyclerView rvSimilarFeedback, @NonNull TextView tvAddPhotoTip, @NonNull TextView tvContentError, @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEmailError, @NonNull TextView tvEmailTitle, @NonNull TextView tvType, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimilarClose = btnSimilarClose;
    this.btnSubmit = btnSubmit;
    this.cbSubmitLog = cbSubmitLog;
    this.etContactEmail = etContactEmail;
    this.etFeedbackContent = etFeedbackContent;
    this.groupUploadPhoto = groupUploadPhoto;
    this.llSelectPhoto = llSelectPhoto;
    this.llSimilarFeedback = llSimilarFeedback;
    this.llUploadFile = llUploadFile;
    this.rvList = rvList;
    this.rvSimilarFeedback = rvSimilarFeedback;
    this.tvAddPhotoTip = tvAddPhotoTip;
    this.tvContentError = tvContentError;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEmailError = tvEmailError;
    this.tvEmailTitle = tvEmailTitle;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the ids below come from the imported com.fendevan.common R class.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent requires a non-null parent. The root is inflated with the parent only
    // for its layout params, then added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each failure breaks out with id set to the view not found, so
    // only the first missing one is reported even when several are.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSimilarClose;
      ImageView btnSimilarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSimilarClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbSubmitLog;
      CheckBox cbSubmitLog = ViewBindings.findChildViewById(rootView, id);
      if (cbSubmitLog == null) {
        break missingId;
      }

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
      // Group extends View, so it is found by id like any other child even though it draws
      // nothing.
      Group groupUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupUploadPhoto == null) {
        break missingId;
      }

      id = R.id.llSelectPhoto;
      LinearLayout llSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhoto == null) {
        break missingId;
      }

      id = R.id.llSimilarFeedback;
      LinearLayout llSimilarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llSimilarFeedback == null) {
        break missingId;
      }

      id = R.id.llUploadFile;
      LinearLayout llUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFile == null) {
        break missingId;
      }

      id = R.id.rvList;
      // Each result is cast to its variable's declared type, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSimilarFeedback;
      EpoxyRecyclerView rvSimilarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarFeedback == null) {
        break missingId;
      }

      id = R.id.tvAddPhotoTip;
      TextView tvAddPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoTip == null) {
        break missingId;
      }

      id = R.id.tvContentError;
      TextView tvContentError = ViewBindings.findChildViewById(rootView, id);
      if (tvContentError == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's top view must be a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnBack, btnSimilarClose, btnSubmit, cbSubmitLog, etContactEmail, etFeedbackContent, groupUploadPhoto, llSelectPhoto, llSimilarFeedback, llUploadFile, rvList, rvSimilarFeedback, tvAddPhotoTip, tvContentError, tvDescriptionTitle, tvEmailError, tvEmailTitle, tvType, tvTypeTitle);
    }
    // The numeric id is turned into its resource name so the error names the view. For example, a
    // layout without tvTypeTitle reports that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

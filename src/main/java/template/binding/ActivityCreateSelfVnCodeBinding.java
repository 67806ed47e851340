/*
 * Gives typed access to the share-code screen's views. inflate builds the layout with no parent
 * and hands it to bind. bind casts the root to LinearLayout and wraps it. The private constructor
 * then fills all thirteen public fields by looking each id up under that root. Nothing is cached
 * beyond these fields, so each bind call makes a new set of references to the same views.
 */
package template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

/**
 * Binding for template_activity_create_self_vn_code, the share-code screen.
 */
public final class ActivityCreateSelfVnCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivCover;
  @NonNull public final ConstraintLayout clReplaceCover;
  @NonNull public final EditText etTitle;
  @NonNull public final EditText etDescription;
  @NonNull public final ConstraintLayout clDownloadLink;
  @NonNull public final EditText etDownloadLink;
  @NonNull public final TextView tvHowToGetLink;
  @NonNull public final TextView tvCopyright;
  @NonNull public final TextView tvGenerate;
  @NonNull public final ProgressBar pbUpload;
  @NonNull public final TextView tvUploadProgress;
  @NonNull public final TextView tvShare;

  private ActivityCreateSelfVnCodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
    clReplaceCover = ViewBindings.findChildViewById(rootView, R.id.clReplaceCover);
    etTitle = ViewBindings.findChildViewById(rootView, R.id.etTitle);
    etDescription = ViewBindings.findChildViewById(rootView, R.id.etDescription);
    clDownloadLink = ViewBindings.findChildViewById(rootView, R.id.clDownloadLink);
    etDownloadLink = ViewBindings.findChildViewById(rootView, R.id.etDownloadLink);
    tvHowToGetLink = ViewBindings.findChildViewById(rootView, R.id.tvHowToGetLink);
    tvCopyright = ViewBindings.findChildViewById(rootView, R.id.tvCopyright);
    tvGenerate = ViewBindings.findChildViewById(rootView, R.id.tvGenerate);
    pbUpload = ViewBindings.findChildViewById(rootView, R.id.pbUpload);
    tvUploadProgress = ViewBindings.findChildViewById(rootView, R.id.tvUploadProgress);
    tvShare = ViewBindings.findChildViewById(rootView, R.id.tvShare);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSelfVnCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // result is not attached anywhere.
    return bind(inflater.inflate(R.layout.template_activity_create_self_vn_code, null, false));
  }

  @NonNull
  public static ActivityCreateSelfVnCodeBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ActivityCreateSelfVnCodeBinding((LinearLayout) rootView);
  }
}

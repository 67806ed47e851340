/*
 * Gives typed access to the share-project-file dialog, whose root is a NestedScrollView. inflate
 * builds the layout and hands the root to bind. bind looks up every required child, wraps the
 * projectProtectConfig view in its own ProjectProtectConfigBinding, and passes the whole set to
 * the private constructor. The root is held both as the private rootView behind getRoot and as the
 * public scrollView field. Several fields take names that differ from their layout IDs, so an
 * error message can name an ID such as clAudio rather than the field layoutAudio. Any absent child
 * ends bind with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class ShareProjectFileDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound from R.id.clAudio; the three layout fields after it are likewise bound from clConfig,
   * clFootage and clText.
   */
  @NonNull
  public final ConstraintLayout layoutAudio;

  @NonNull
  public final ConstraintLayout layoutConfig;

  @NonNull
  public final ConstraintLayout layoutFootage;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final View division1;

  @NonNull
  public final View division2;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFootage;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ProgressBar progressBarGenerating;

  /**
   * Holds a nested binding object built from the looked-up view, not the view itself.
   */
  @NonNull
  public final ProjectProtectConfigBinding projectProtectConfig;

  /**
   * radioButtonFull and radioButtonSimple are looked up from the root, not through radioGroup, so
   * each is found wherever it sits below the root.
   */
  @NonNull
  public final RadioButton radioButtonFull;

  @NonNull
  public final RadioButton radioButtonSimple;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Same object as rootView; filled by a cast, not by a lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioCount;

  @NonNull
  public final TextView tvConfirmSelected;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFootage;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvProjectFileTitle;

  @NonNull
  public final TextView tvSelectedFootageCount;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewConfigMask;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each argument is stored unchanged in its matching final field.
   */
  private ShareProjectFileDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout layoutAudio, @NonNull ConstraintLayout layoutConfig,
      @NonNull ConstraintLayout layoutFootage, @NonNull ConstraintLayout layoutText,
      @NonNull View division1, @NonNull View division2, @NonNull ConstraintLayout flBottom,
      @NonNull ImageView ivAudio, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull ImageView ivFootage, @NonNull ImageView ivText,
      @NonNull ProgressBar progressBarGenerating,
      @NonNull ProjectProtectConfigBinding projectProtectConfig,
      @NonNull RadioButton radioButtonFull, @NonNull RadioButton radioButtonSimple,
      @NonNull RadioGroup radioGroup, @NonNull NestedScrollView scrollView, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioCount, @NonNull TextView tvConfirmSelected,
      @NonNull TextView tvDuration, @NonNull TextView tvFootage, @NonNull TextView tvGenerating,
      @NonNull TextView tvProjectFileTitle, @NonNull TextView tvSelectedFootageCount,
      @NonNull TextView tvShare, @NonNull TextView tvSize, @NonNull TextView tvText,
      @NonNull TextView tvTextCount, @NonNull TextView tvTitle, @NonNull View viewConfigMask) {
    this.rootView = rootView;
    this.layoutAudio = layoutAudio;
    this.layoutConfig = layoutConfig;
    this.layoutFootage = layoutFootage;
    this.layoutText = layoutText;
    this.division1 = division1;
    this.division2 = division2;
    this.flBottom = flBottom;
    this.ivAudio = ivAudio;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivFootage = ivFootage;
    this.ivText = ivText;
    this.progressBarGenerating = progressBarGenerating;
    this.projectProtectConfig = projectProtectConfig;
    this.radioButtonFull = radioButtonFull;
    this.radioButtonSimple = radioButtonSimple;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.tvAudio = tvAudio;
    this.tvAudioCount = tvAudioCount;
    this.tvConfirmSelected = tvConfirmSelected;
    this.tvDuration = tvDuration;
    this.tvFootage = tvFootage;
    this.tvGenerating = tvGenerating;
    this.tvProjectFileTitle = tvProjectFileTitle;
    this.tvSelectedFootageCount = tvSelectedFootageCount;
    this.tvShare = tvShare;
    this.tvSize = tvSize;
    this.tvText = tvText;
    this.tvTextCount = tvTextCount;
    this.tvTitle = tvTitle;
    this.viewConfigMask = viewConfigMask;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareProjectFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater ignores the root's layout_ attributes, so LayoutParams must be
    // set when the view is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareProjectFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NestedScrollView root; with true the
    // parent would come back, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_share_project_file, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup starts from rootView and searches below it, so nested containers such as clAudio
   * need not be searched separately. The order of the lookups decides which absent ID is reported
   * first.
   */
  @NonNull
  public static ShareProjectFileDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup uses the layout ID clAudio while the field is layoutAudio, so a missing view is
      // reported as clAudio.
      id = R.id.clAudio;
      ConstraintLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.clConfig;
      ConstraintLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.clFootage;
      ConstraintLayout layoutFootage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootage == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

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

      // findChildViewById returns whatever type the local is declared as. If the layout ever puts
      // a different view class under this ID, the mismatch appears as a ClassCastException at this
      // assignment, not as the missing-view message.
      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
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

      id = R.id.ivFootage;
      ImageView ivFootage = ViewBindings.findChildViewById(rootView, id);
      if (ivFootage == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // The ID spelling differs from the field name progressBarGenerating, and an error message
      // would show the ID's entry name.
      id = R.id.progressBarbGenerating;
      ProgressBar progressBarGenerating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGenerating == null) {
        break missingId;
      }

      id = R.id.projectProtectConfig;
      // Looked up as a plain View because it is then handed to ProjectProtectConfigBinding.bind
      // for typed access.
      View projectProtectConfig = ViewBindings.findChildViewById(rootView, id);
      if (projectProtectConfig == null) {
        break missingId;
      }
      // This call runs outside the missingId checks, and only after the first fourteen lookups
      // succeed. Anything it throws propagates straight out of this bind instead of producing this
      // method's message.
      ProjectProtectConfigBinding binding_projectProtectConfig = ProjectProtectConfigBinding.bind(projectProtectConfig);

      id = R.id.radioButtonFull;
      RadioButton radioButtonFull = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFull == null) {
        break missingId;
      }

      id = R.id.radioButtonSimple;
      RadioButton radioButtonSimple = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSimple == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast waits until the first seventeen lookups succeed. A missing child among them is
      // therefore reported before a root that is not a NestedScrollView raises ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvAudioCount;
      TextView tvAudioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCount == null) {
        break missingId;
      }

      id = R.id.tvConfirmSelected;
      TextView tvConfirmSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSelected == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFootage;
      TextView tvFootage = ViewBindings.findChildViewById(rootView, id);
      if (tvFootage == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvProjectFileTitle;
      TextView tvProjectFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectFileTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedFootageCount;
      TextView tvSelectedFootageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFootageCount == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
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

      // rootView is cast again here. It is the same object as scrollView, so getRoot and
      // scrollView return one view.
      return new ShareProjectFileDialogBinding((NestedScrollView) rootView, layoutAudio,
          layoutConfig, layoutFootage, layoutText, division1, division2, flBottom, ivAudio, ivClose,
          ivCover, ivFootage, ivText, progressBarGenerating, binding_projectProtectConfig,
          radioButtonFull, radioButtonSimple, radioGroup, scrollView, tvAudio, tvAudioCount,
          tvConfirmSelected, tvDuration, tvFootage, tvGenerating, tvProjectFileTitle,
          tvSelectedFootageCount, tvShare, tvSize, tvText, tvTextCount, tvTitle, viewConfigMask);
    }
    // id is the last ID assigned before the break. If everything up to tvTitle was found and only
    // viewConfigMask is absent, it equals R.id.viewConfigMask, and getResourceName yields
    // package:id/viewConfigMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

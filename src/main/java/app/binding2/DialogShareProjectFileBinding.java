/*
 * Holds typed references to the views of the share-project-file dialog layout, so callers reach
 * them without repeated id lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child by id, wraps the included protect-config section in its
 * own binding, and passes all results to the private constructor. The fields are final, so a
 * binding keeps the same view objects for its whole life. A layout that lacks any required id
 * makes bind throw rather than return a partly filled binding.
 */
package app.binding2;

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
import app.ui.binding.ProjectProtectConfigBinding;

/**
 * Implements ViewBinding, so generic code can get the layout root through getRoot without knowing
 * this concrete layout.
 */
public final class DialogShareProjectFileBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; it holds the same object as the public
   * scrollView field.
   */
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clConfig;

  @NonNull
  public final ConstraintLayout clFootage;

  @NonNull
  public final ConstraintLayout clText;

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
   * A nested binding for the included section rather than a view; that section's children are
   * reached through this binding's own fields.
   */
  @NonNull
  public final ProjectProtectConfigBinding projectProtectConfig;

  @NonNull
  public final RadioButton radioButtonFull;

  @NonNull
  public final RadioButton radioButtonSimple;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The layout root itself, not a child: bind fills it by casting rootView, so this field and
   * getRoot return one object.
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
   * Only stores the references; every lookup and check happens in bind, the sole caller, so no
   * field of a built instance is ever null.
   */
  private DialogShareProjectFileBinding(@NonNull NestedScrollView rootScroll,
      @NonNull ConstraintLayout clAudio, @NonNull ConstraintLayout clConfig,
      @NonNull ConstraintLayout clFootage, @NonNull ConstraintLayout clText,
      @NonNull View division1, @NonNull View division2, @NonNull ConstraintLayout flBottom,
      @NonNull ImageView ivAudio, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull ImageView ivFootage, @NonNull ImageView ivText,
      @NonNull ProgressBar progressBarGenerating,
      @NonNull ProjectProtectConfigBinding projectProtectConfig,
      @NonNull RadioButton radioButtonFull, @NonNull RadioButton radioButtonSimple,
      @NonNull RadioGroup radioGroup, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAudio, @NonNull TextView tvAudioCount,
      @NonNull TextView tvConfirmSelected, @NonNull TextView tvDuration,
      @NonNull TextView tvFootage, @NonNull TextView tvGenerating,
      @NonNull TextView tvProjectFileTitle, @NonNull TextView tvSelectedFootageCount,
      @NonNull TextView tvShare, @NonNull TextView tvSize, @NonNull TextView tvText,
      @NonNull TextView tvTextCount, @NonNull TextView tvTitle, @NonNull View viewConfigMask) {
    this.rootScroll = rootScroll;
    this.clAudio = clAudio;
    this.clConfig = clConfig;
    this.clFootage = clFootage;
    this.clText = clText;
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
    // Returns the layout root, which is the view to attach or display; its children are reached
    // through the public fields.
    return rootScroll;
  }

  @NonNull
  public static DialogShareProjectFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a parent; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareProjectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root. With
    // true, LayoutInflater would return parent instead, and bind would search the wrong tree.
    // Parent still supplies layout params for the root when it is given.
    View root = inflater.inflate(R.layout.dialog_share_project_file, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null, because it receives the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate. The root must
   * be a NestedScrollView, and each listed id must exist below it.
   */
  @NonNull
  public static DialogShareProjectFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its id.
    int id;
    // The block can be left only by break, because success returns from inside it. So reaching the
    // code after the block always means a lookup failed, with id still naming the failed view.
    missingId: {
      id = R.id.clAudio;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing when nothing matches.
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      // Example: clAudio is present but clConfig is absent. Then id already holds R.id.clConfig
      // when the break runs, the later lookups are skipped, and the exception names clConfig.
      id = R.id.clConfig;
      ConstraintLayout clConfig = ViewBindings.findChildViewById(rootView, id);
      if (clConfig == null) {
        break missingId;
      }

      id = R.id.clFootage;
      ConstraintLayout clFootage = ViewBindings.findChildViewById(rootView, id);
      if (clFootage == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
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

      // The layout id is progressBarbGenerating while the field is progressBarGenerating; renaming
      // either side means updating this lookup to match.
      id = R.id.progressBarbGenerating;
      ProgressBar progressBarGenerating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGenerating == null) {
        break missingId;
      }

      id = R.id.projectProtectConfig;
      // The included section is fetched as a plain View, because only its own binding class knows
      // the types of its children.
      View projectProtectConfig = ViewBindings.findChildViewById(rootView, id);
      if (projectProtectConfig == null) {
        break missingId;
      }
      // Wraps the found section in its own binding, which is what the projectProtectConfig field
      // holds. The null check above only proves that the section's root exists.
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

      // No lookup here, because the scroll view is the root. The cast cannot produce null, but it
      // throws ClassCastException if the layout root is another type. id is left unchanged, so a
      // later failure still reports its own view.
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

      // Every lookup succeeded. rootView is cast again for the private root field, so rootScroll
      // and scrollView refer to the same view.
      return new DialogShareProjectFileBinding((NestedScrollView) rootView, clAudio, clConfig,
          clFootage, clText, division1, division2, flBottom, ivAudio, ivClose, ivCover, ivFootage,
          ivText, progressBarGenerating, binding_projectProtectConfig, radioButtonFull,
          radioButtonSimple, radioGroup, scrollView, tvAudio, tvAudioCount, tvConfirmSelected,
          tvDuration, tvFootage, tvGenerating, tvProjectFileTitle, tvSelectedFootageCount, tvShare,
          tvSize, tvText, tvTextCount, tvTitle, viewConfigMask);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:id/name
    // form, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing name, instead of handing back a binding whose field
    // would be null when first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

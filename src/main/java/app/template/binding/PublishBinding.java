/*
 * Collects the views of the template_activity_publish layout: a ConstraintLayout root and
 * twenty-six required children, including check box, edit text, progress bar, image, text and
 * SwitchButton views. inflate creates the tree and passes its root to bind. bind resolves every
 * child by id, in alphabetical order of the field names, and calls the constructor only after all
 * lookups succeed. A failed lookup stops binding at once with a NullPointerException naming the
 * missing id, so callers never get a partly filled binding. All fields are final and set once in
 * the constructor.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.SwitchButton;
import com.fendevan.template.R;

public final class PublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field below is non-null once a binding exists, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final CheckBox cbCopyright;

  /**
   * Typed as FrameLayout, so the view with id clDirectlyEdit must be a FrameLayout or a subclass,
   * or the cast in the lookup fails.
   */
  @NonNull
  public final FrameLayout clDirectlyEdit;

  @NonNull
  public final ConstraintLayout clFootageSize;

  /**
   * division1 and division2 are typed as plain View, so any view class with these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View division1;

  @NonNull
  public final View division2;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final FrameLayout flAllowChangeFrame;

  @NonNull
  public final FrameLayout flAllowEdit;

  @NonNull
  public final FrameLayout flKeepFootageAudio;

  @NonNull
  public final FrameLayout flPublishProgress;

  @NonNull
  public final ImageView ivBack;

  /**
   * A plain ImageView here, while CoverBinding holds a SimpleDraweeView under the same id name.
   * Any image class used for this id in this layout must remain an ImageView subtype.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar pbPublish;

  /**
   * bind only checks that views with the four SwitchButton ids exist and are SwitchButton
   * instances.
   */
  @NonNull
  public final SwitchButton sbAllowChangeFrame;

  @NonNull
  public final SwitchButton sbAllowEdit;

  @NonNull
  public final SwitchButton sbDirectlyEdit;

  @NonNull
  public final SwitchButton sbKeepFootageAudio;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvCopyrightTip;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvFootageSize;

  @NonNull
  public final TextView tvFootageSizeTitle;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSaveAndPublish;

  @NonNull
  public final TextView tvSaveOnly;

  /**
   * Arguments are positional, and many share a type (eight TextViews, five FrameLayouts, four
   * SwitchButtons, three ImageViews). Swapping two of them in the call from bind would still
   * compile but would assign views to the wrong fields.
   */
  private PublishBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbCopyright,
      @NonNull FrameLayout clDirectlyEdit, @NonNull ConstraintLayout clFootageSize,
      @NonNull View division1, @NonNull View division2, @NonNull EditText etDescribe,
      @NonNull FrameLayout flAllowChangeFrame, @NonNull FrameLayout flAllowEdit,
      @NonNull FrameLayout flKeepFootageAudio, @NonNull FrameLayout flPublishProgress,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pbPublish, @NonNull SwitchButton sbAllowChangeFrame,
      @NonNull SwitchButton sbAllowEdit, @NonNull SwitchButton sbDirectlyEdit,
      @NonNull SwitchButton sbKeepFootageAudio, @NonNull TextView tvCopyright,
      @NonNull TextView tvCopyrightTip, @NonNull TextView tvCover, @NonNull TextView tvFootageSize,
      @NonNull TextView tvFootageSizeTitle, @NonNull TextView tvPublish,
      @NonNull TextView tvSaveAndPublish, @NonNull TextView tvSaveOnly) {
    this.root = root;
    this.cbCopyright = cbCopyright;
    this.clDirectlyEdit = clDirectlyEdit;
    this.clFootageSize = clFootageSize;
    this.division1 = division1;
    this.division2 = division2;
    this.etDescribe = etDescribe;
    this.flAllowChangeFrame = flAllowChangeFrame;
    this.flAllowEdit = flAllowEdit;
    this.flKeepFootageAudio = flKeepFootageAudio;
    this.flPublishProgress = flPublishProgress;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.pbPublish = pbPublish;
    this.sbAllowChangeFrame = sbAllowChangeFrame;
    this.sbAllowEdit = sbAllowEdit;
    this.sbDirectlyEdit = sbDirectlyEdit;
    this.sbKeepFootageAudio = sbKeepFootageAudio;
    this.tvCopyright = tvCopyright;
    this.tvCopyrightTip = tvCopyrightTip;
    this.tvCover = tvCover;
    this.tvFootageSize = tvFootageSize;
    this.tvFootageSizeTitle = tvFootageSizeTitle;
    this.tvPublish = tvPublish;
    this.tvSaveAndPublish = tvSaveAndPublish;
    this.tvSaveOnly = tvSaveOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, not a wrapper.
    return root;
  }

  @NonNull
  public static PublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind casts to
    // ConstraintLayout. Attaching to parent, when requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.template_activity_publish, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id before searching, so when a break leaves this block, id
    // holds exactly the failing view's id.
    missingId: {
      id = R.id.cbCopyright;
      CheckBox cbCopyright = ViewBindings.findChildViewById(rootView, id);
      if (cbCopyright == null) {
        break missingId;
      }

      id = R.id.clDirectlyEdit;
      FrameLayout clDirectlyEdit = ViewBindings.findChildViewById(rootView, id);
      if (clDirectlyEdit == null) {
        break missingId;
      }

      id = R.id.clFootageSize;
      ConstraintLayout clFootageSize = ViewBindings.findChildViewById(rootView, id);
      if (clFootageSize == null) {
        break missingId;
      }

      id = R.id.division1;
      // For a lookup typed as View no narrowing cast can fail; only absence is checked.
      View division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.division2;
      View division2 = ViewBindings.findChildViewById(rootView, id);
      if (division2 == null) {
        break missingId;
      }

      id = R.id.etDescribe;
      // If the view with this id were a TextView but not an EditText, the cast on assignment would
      // throw ClassCastException before the null check is reached.
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.flAllowChangeFrame;
      FrameLayout flAllowChangeFrame = ViewBindings.findChildViewById(rootView, id);
      if (flAllowChangeFrame == null) {
        break missingId;
      }

      id = R.id.flAllowEdit;
      FrameLayout flAllowEdit = ViewBindings.findChildViewById(rootView, id);
      if (flAllowEdit == null) {
        break missingId;
      }

      id = R.id.flKeepFootageAudio;
      FrameLayout flKeepFootageAudio = ViewBindings.findChildViewById(rootView, id);
      if (flKeepFootageAudio == null) {
        break missingId;
      }

      id = R.id.flPublishProgress;
      FrameLayout flPublishProgress = ViewBindings.findChildViewById(rootView, id);
      if (flPublishProgress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pbPublish;
      ProgressBar pbPublish = ViewBindings.findChildViewById(rootView, id);
      if (pbPublish == null) {
        break missingId;
      }

      id = R.id.sbAllowChangeFrame;
      // Example: if cbCopyright through pbPublish are present but sbAllowChangeFrame is missing,
      // the break happens here. The message then ends with the resource name of
      // sbAllowChangeFrame, and the later views are never searched.
      SwitchButton sbAllowChangeFrame = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowChangeFrame == null) {
        break missingId;
      }

      id = R.id.sbAllowEdit;
      SwitchButton sbAllowEdit = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowEdit == null) {
        break missingId;
      }

      id = R.id.sbDirectlyEdit;
      SwitchButton sbDirectlyEdit = ViewBindings.findChildViewById(rootView, id);
      if (sbDirectlyEdit == null) {
        break missingId;
      }

      id = R.id.sbKeepFootageAudio;
      SwitchButton sbKeepFootageAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbKeepFootageAudio == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvCopyrightTip;
      TextView tvCopyrightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightTip == null) {
        break missingId;
      }

      id = R.id.tvCover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvFootageSize;
      TextView tvFootageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFootageSize == null) {
        break missingId;
      }

      id = R.id.tvFootageSizeTitle;
      TextView tvFootageSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFootageSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvSaveAndPublish;
      TextView tvSaveAndPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAndPublish == null) {
        break missingId;
      }

      id = R.id.tvSaveOnly;
      TextView tvSaveOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOnly == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new PublishBinding((ConstraintLayout) rootView, cbCopyright, clDirectlyEdit,
          clFootageSize, division1, division2, etDescribe, flAllowChangeFrame, flAllowEdit,
          flKeepFootageAudio, flPublishProgress, ivBack, ivCover, ivPlay, pbPublish,
          sbAllowChangeFrame, sbAllowEdit, sbDirectlyEdit, sbKeepFootageAudio, tvCopyright,
          tvCopyrightTip, tvCover, tvFootageSize, tvFootageSizeTitle, tvPublish, tvSaveAndPublish,
          tvSaveOnly);
    }
    // getResourceName returns the full package:type/entry form of the id, which is appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a folder row whose root is a ConstraintLayout: a select frame and icon, a
 * cover image, more, premium and use-template icons, three layout containers, and three text
 * views. bind checks each child by ID in a fixed order and returns the binding only when all are
 * present. If any is absent, it throws a NullPointerException naming the first absent ID.
 * constraintRoot and getRoot both refer to the same view that was passed to bind.
 */
package app.brasanor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.brasanor.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself into this field rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUseTemplate;

  @NonNull
  public final LinearLayout llFolder;

  /**
   * Typed as ConstraintLayout, so if the view found at this ID has another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMore;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field has
   * passed bind's null checks first.
   */
  private FolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull FrameLayout flSelect,
      @NonNull ImageView ivFolderCover, @NonNull ImageView ivMore, @NonNull ImageView ivPremium,
      @NonNull ImageView ivSelect, @NonNull ImageView ivUseTemplate, @NonNull LinearLayout llFolder,
      @NonNull ConstraintLayout llMore, @NonNull LinearLayout llTitle,
      @NonNull TextView tvFolderName, @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.flSelect = flSelect;
    this.ivFolderCover = ivFolderCover;
    this.ivMore = ivMore;
    this.ivPremium = ivPremium;
    this.ivSelect = ivSelect;
    this.ivUseTemplate = ivUseTemplate;
    this.llFolder = llFolder;
    this.llMore = llMore;
    this.llTitle = llTitle;
    this.tvFolderName = tvFolderName;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this labeled block early; id keeps the value of the lookup that
    // failed, which the message below needs.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when child views are also missing.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // Lookups run top to bottom and stop at the first miss, so if both ivMore and tvTitle are
      // absent, the error names ivMore.
      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivFolderCover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivUseTemplate;
      ImageView ivUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivUseTemplate == null) {
        break missingId;
      }

      id = R.id.llFolder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) {
        break missingId;
      }

      id = R.id.llMore;
      ConstraintLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside constraintRoot, so both fields end up holding
      // the same reference.
      return new FolderItemBinding((ConstraintLayout) rootView, constraintRoot, flSelect,
          ivFolderCover, ivMore, ivPremium, ivSelect, ivUseTemplate, llFolder, llMore, llTitle,
          tvFolderName, tvTitle, tvUpdateTime);
    }
    // The numeric ID is resolved to its resource name, so the exception text shows a readable name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fifteen child views of an AI writing panel whose root is an
 * AIWriteLayout, so callers do not repeat id lookups. The static bind method looks up each id
 * under the given root in a fixed order. It stops at the first id that is absent and reports it by
 * resource name in a NullPointerException. The root is cast and the references handed to the
 * private constructor only after every lookup succeeds, so an instance never holds a null field.
 */
package app.editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.aiwrite.AIWriteLayout;

public final class AiWriteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as AIWriteLayout so callers get that type
   * rather than a plain View.
   */
  @NonNull
  private final AIWriteLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final FrameLayout flRewrite;

  @NonNull
  public final FrameLayout flSummary;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final LinearLayout llAIWriteType;

  @NonNull
  public final ShimmerFrameLayout sflWait;

  @NonNull
  public final TextView tvAIWriteCancel;

  @NonNull
  public final TextView tvAIWriteWaiting;

  /**
   * Declared as EditText, so the view under this id must be an EditText or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivision;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that each
   * argument is non-null.
   */
  private AiWriteBinding(@NonNull AIWriteLayout rootView, @NonNull ConstraintLayout clInput,
      @NonNull FrameLayout flExpand, @NonNull FrameLayout flRewrite, @NonNull FrameLayout flSummary,
      @NonNull ImageView ivClose, @NonNull ImageView ivRestart,
      @NonNull LinearLayout llAIWriteType, @NonNull ShimmerFrameLayout sflWait,
      @NonNull TextView tvAIWriteCancel, @NonNull TextView tvAIWriteWaiting,
      @NonNull EditText tvInput, @NonNull TextView tvSave, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View viewDivision) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.flExpand = flExpand;
    this.flRewrite = flRewrite;
    this.flSummary = flSummary;
    this.ivClose = ivClose;
    this.ivRestart = ivRestart;
    this.llAIWriteType = llAIWriteType;
    this.sflWait = sflWait;
    this.tvAIWriteCancel = tvAIWriteCancel;
    this.tvAIWriteWaiting = tvAIWriteWaiting;
    this.tvInput = tvInput;
    this.tvSave = tvSave;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewDivision = viewDivision;
  }

  /**
   * Returns the very view passed to bind, cast to AIWriteLayout.
   */
  @Override
  @NonNull
  public AIWriteLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated tree: every listed id must exist below rootView, and rootView itself
   * must be an AIWriteLayout.
   */
  @NonNull
  public static AiWriteBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Any break below skips the return and falls through to the throw after the block, so one
    // error path serves all fifteen checks.
    missingId: {
      id = R.id.clInput;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; the assignment also casts the result to the declared type.
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.flExpand;
      FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.flRewrite;
      FrameLayout flRewrite = ViewBindings.findChildViewById(rootView, id);
      if (flRewrite == null) {
        break missingId;
      }

      id = R.id.flSummary;
      FrameLayout flSummary = ViewBindings.findChildViewById(rootView, id);
      if (flSummary == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRestart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.llAIWriteType;
      LinearLayout llAIWriteType = ViewBindings.findChildViewById(rootView, id);
      if (llAIWriteType == null) {
        break missingId;
      }

      id = R.id.sflWait;
      ShimmerFrameLayout sflWait = ViewBindings.findChildViewById(rootView, id);
      if (sflWait == null) {
        break missingId;
      }

      id = R.id.tvAIWriteCancel;
      TextView tvAIWriteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAIWriteCancel == null) {
        break missingId;
      }

      id = R.id.tvAIWriteWaiting;
      TextView tvAIWriteWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvAIWriteWaiting == null) {
        break missingId;
      }

      id = R.id.tvInput;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new AiWriteBinding((AIWriteLayout) rootView, clInput, flExpand, flRewrite, flSummary,
          ivClose, ivRestart, llAIWriteType, sflWait, tvAIWriteCancel, tvAIWriteWaiting, tvInput,
          tvSave, tvTip, tvTitle, viewDivision);
    }
    // getResourceName yields package, type and entry, so with ivClose absent the message ends in
    // ":id/ivClose"; an id with no resource entry makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

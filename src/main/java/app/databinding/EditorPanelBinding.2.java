/*
 * Turns the editor_panel layout into a holder of typed view references. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds fifteen required children by id in a fixed order, and only then calls the private
 * constructor, which stores each child in a public final field. The root must be a FrameLayout and
 * is exposed through getRoot. The first absent id makes bind throw, so a returned object never
 * holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.blur.BlurCenterEditView;
import com.fendevan.editorwidget.chroma.ChromaEditView;
import com.fendevan.flow.ui.editor.FlowEditorPanel;
import com.fendevan.videoplayer.EditorVideoView;

/**
 * Instances come only from bind, so holding one means every listed child was present under the
 * root at bind time; the fields are final and are not re-resolved later.
 */
public final class EditorPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurCenterEditView blurEditView;

  @NonNull
  public final ChromaEditView chromaEditView;

  @NonNull
  public final ConstraintLayout editorLayout;

  @NonNull
  public final FlowEditorPanel flowPanel;

  @NonNull
  public final EditorVideoView videoView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references,
   * but it still carries its own id in the tree, so bind requires it like any visible child.
   */
  @NonNull
  public final Group toolGroup;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this, and the parameter order must match its argument list: editorLayout and
   * controlsLayout share a type, as do undoButton and redoButton, so a swap would still compile.
   */
  private EditorPanelBinding(@NonNull FrameLayout rootView, @NonNull BlurCenterEditView blurEditView,
      @NonNull ChromaEditView chromaEditView, @NonNull ConstraintLayout editorLayout,
      @NonNull FlowEditorPanel flowPanel, @NonNull EditorVideoView videoView,
      @NonNull ImageView previewImage, @NonNull ConstraintLayout controlsLayout,
      @NonNull FrameLayout overlayLayout, @NonNull Group toolGroup, @NonNull ImageView undoButton,
      @NonNull ImageView redoButton, @NonNull LinearLayout toolbarLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.blurEditView = blurEditView;
    this.chromaEditView = chromaEditView;
    this.editorLayout = editorLayout;
    this.flowPanel = flowPanel;
    this.videoView = videoView;
    this.previewImage = previewImage;
    this.controlsLayout = controlsLayout;
    this.overlayLayout = overlayLayout;
    this.toolGroup = toolGroup;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate returns the parent
    // rather than the layout's root and bind would search the wrong view; passing the parent still
    // gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.editor_panel, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws
      // NullPointerException. The root is added before bind runs, so if a child is absent the
      // exception comes after the parent already holds the new view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, not only inflate. findChildViewById searches only the root's
   * descendants, so an id set on rootView itself does not count.
   */
  @NonNull
  public static EditorPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Each break jumps past the return to the error lines, with id still holding the id whose
    // lookup failed.
    missingId: {
      id = R.id.blurEditView;
      BlurCenterEditView blurEditView = ViewBindings.findChildViewById(rootView, id);
      if (blurEditView == null) {
        break missingId;
      }

      id = R.id.chromaEditView;
      ChromaEditView chromaEditView = ViewBindings.findChildViewById(rootView, id);
      if (chromaEditView == null) {
        break missingId;
      }

      id = R.id.editorLayout;
      ConstraintLayout editorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLayout == null) {
        break missingId;
      }

      id = R.id.flowPanel;
      FlowEditorPanel flowPanel = ViewBindings.findChildViewById(rootView, id);
      if (flowPanel == null) {
        break missingId;
      }

      id = R.id.videoView;
      EditorVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.toolGroup;
      Group toolGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolGroup == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.redoButton;
      ImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast is the last step, so a root that
      // is not a FrameLayout fails here with ClassCastException rather than the missing-view
      // error.
      return new EditorPanelBinding((FrameLayout) rootView, blurEditView, chromaEditView,
          editorLayout, flowPanel, videoView, previewImage, controlsLayout, overlayLayout,
          toolGroup, undoButton, redoButton, toolbarLayout, progressBar, statusText, dividerView);
    }
    // getResourceName yields the full package:type/entry name. For example, if only statusText is
    // absent, the thirteen lookups before it succeed, the break leaves id at R.id.statusText, and
    // the message ends in id/statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

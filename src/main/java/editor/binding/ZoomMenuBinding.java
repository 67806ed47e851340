/*
 * Collects the views of a zoom menu rooted in a ZoomMenuLayout: width and height inputs with their
 * rows, a ratio lock icon, zoom in/out icons, horizontal and vertical scale icons with labels,
 * dividers and a header. bind looks up all twenty children by id in a single pass. It stops at the
 * first one that is absent and throws a NullPointerException naming it. When all are present, it
 * casts the root and passes everything to the private constructor. Fields are final and set once;
 * the class attaches no listeners or state of its own.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.zoom.ZoomMenuLayout;

public final class ZoomMenuBinding implements ViewBinding {
  @NonNull
  private final ZoomMenuLayout root;

  @NonNull
  public final ConstraintLayout scaleLayout;

  /**
   * divider and divisionView are two distinct required views, looked up by R.id.divider and
   * R.id.viewDivision respectively.
   */
  @NonNull
  public final View divider;

  /**
   * Height and width inputs are independent fields; this class does not tie them to lockRatioIcon,
   * so any ratio handling lives outside this binding.
   */
  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText widthInput;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Each axis has its own scale-in and scale-out icon, giving four separate ImageViews, and bind
   * requires every one of them.
   */
  @NonNull
  public final ImageView horizontalScaleInIcon;

  @NonNull
  public final ImageView horizontalScaleOutIcon;

  @NonNull
  public final ImageView lockRatioIcon;

  @NonNull
  public final ImageView verticalScaleInIcon;

  @NonNull
  public final ImageView verticalScaleOutIcon;

  @NonNull
  public final ImageView zoomInIcon;

  @NonNull
  public final ImageView zoomOutIcon;

  /**
   * Assigned from a typed lookup, so the view at R.id.llDirection must be a ConstraintLayout or
   * bind throws ClassCastException at that step.
   */
  @NonNull
  public final ConstraintLayout directionLayout;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final LinearLayout widthLayout;

  @NonNull
  public final TextView horizontalText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView verticalText;

  @NonNull
  public final TextView zoomText;

  @NonNull
  public final View divisionView;

  private ZoomMenuBinding(@NonNull ZoomMenuLayout root, @NonNull ConstraintLayout scaleLayout,
      @NonNull View divider, @NonNull EditText heightInput, @NonNull EditText widthInput,
      @NonNull ImageView closeIcon, @NonNull ImageView horizontalScaleInIcon,
      @NonNull ImageView horizontalScaleOutIcon, @NonNull ImageView lockRatioIcon,
      @NonNull ImageView verticalScaleInIcon, @NonNull ImageView verticalScaleOutIcon,
      @NonNull ImageView zoomInIcon, @NonNull ImageView zoomOutIcon,
      @NonNull ConstraintLayout directionLayout, @NonNull LinearLayout heightLayout,
      @NonNull LinearLayout widthLayout, @NonNull TextView horizontalText, @NonNull TextView title,
      @NonNull TextView verticalText, @NonNull TextView zoomText, @NonNull View divisionView) {
    this.root = root;
    this.scaleLayout = scaleLayout;
    this.divider = divider;
    this.heightInput = heightInput;
    this.widthInput = widthInput;
    this.closeIcon = closeIcon;
    this.horizontalScaleInIcon = horizontalScaleInIcon;
    this.horizontalScaleOutIcon = horizontalScaleOutIcon;
    this.lockRatioIcon = lockRatioIcon;
    this.verticalScaleInIcon = verticalScaleInIcon;
    this.verticalScaleOutIcon = verticalScaleOutIcon;
    this.zoomInIcon = zoomInIcon;
    this.zoomOutIcon = zoomOutIcon;
    this.directionLayout = directionLayout;
    this.heightLayout = heightLayout;
    this.widthLayout = widthLayout;
    this.horizontalText = horizontalText;
    this.title = title;
    this.verticalText = verticalText;
    this.zoomText = zoomText;
    this.divisionView = divisionView;
  }

  @Override
  @NonNull
  public ZoomMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZoomMenuBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that could not be
    // found.
    int id;
    // Any null result jumps past the return to the throw at the end; the lookups after the failing
    // one never run.
    missingId: {
      id = R.id.clScale;
      // findChildViewById is generic, so each typed assignment casts the result; a view of the
      // wrong type throws ClassCastException instead of the missing-view NullPointerException.
      ConstraintLayout scaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText widthInput = ViewBindings.findChildViewById(rootView, id);
      if (widthInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivHorizontalScaleIn;
      ImageView horizontalScaleInIcon = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScaleInIcon == null) {
        break missingId;
      }

      id = R.id.ivHorizontalScaleOut;
      ImageView horizontalScaleOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScaleOutIcon == null) {
        break missingId;
      }

      id = R.id.ivLockRatio;
      ImageView lockRatioIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockRatioIcon == null) {
        break missingId;
      }

      id = R.id.ivVerticalScaleIn;
      ImageView verticalScaleInIcon = ViewBindings.findChildViewById(rootView, id);
      if (verticalScaleInIcon == null) {
        break missingId;
      }

      id = R.id.ivVerticalScaleOut;
      ImageView verticalScaleOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (verticalScaleOutIcon == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView zoomInIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomInIcon == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView zoomOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      id = R.id.llDirection;
      ConstraintLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.llWidth;
      LinearLayout widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      TextView horizontalText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalText == null) {
        break missingId;
      }

      // R.id.tvTitle is shared with other panels, but the search stays under this rootView.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      TextView verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View divisionView = ViewBindings.findChildViewById(rootView, id);
      if (divisionView == null) {
        break missingId;
      }

      // The root cast comes after all twenty lookups, so a root that is not a ZoomMenuLayout
      // throws ClassCastException only once every child has been found.
      return new ZoomMenuBinding((ZoomMenuLayout) rootView, scaleLayout, divider, heightInput,
          widthInput, closeIcon, horizontalScaleInIcon, horizontalScaleOutIcon, lockRatioIcon,
          verticalScaleInIcon, verticalScaleOutIcon, zoomInIcon, zoomOutIcon, directionLayout,
          heightLayout, widthLayout, horizontalText, title, verticalText, zoomText, divisionView);
    }
    // For example, if every view before the lock icon is found but R.id.ivLockRatio is absent, id
    // still holds that value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

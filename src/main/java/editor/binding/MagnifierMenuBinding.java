/*
 * Binds a menu whose root is MagnifierMenuLayout to thirteen looked-up children. They are a
 * ColorChooseView, two ConstraintLayout Groups, a close icon, an EpoxyRecyclerView, two SeekBars,
 * six TextViews and a divider view. bind resolves them in a fixed order from an inflated menu and
 * fails on the first missing one. The root is stored twice, as the private rootView and the public
 * content, both the same object.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.editorwidget.magnifier.MagnifierMenuLayout;

public final class MagnifierMenuBinding implements ViewBinding {
  @NonNull
  private final MagnifierMenuLayout rootView;

  /**
   * Public handle on the root view; getRoot returns the same object.
   */
  @NonNull
  public final MagnifierMenuLayout content;

  @NonNull
  public final ColorChooseView colorPanel;

  /**
   * Groups are ConstraintLayout helpers whose visibility applies to the views they reference.
   * Showing or hiding borderGroup or zoomGroup therefore affects several views at once.
   */
  @NonNull
  public final Group borderGroup;

  @NonNull
  public final Group zoomGroup;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EpoxyRecyclerView typeList;

  @NonNull
  public final SeekBar borderSeekBar;

  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView borderLabel;

  @NonNull
  public final TextView borderValue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zoomLabel;

  @NonNull
  public final TextView zoomValue;

  @NonNull
  public final View divider;

  /**
   * Parameter order differs from field order: content comes after closeIcon, not second. Many
   * parameters share a type, such as the five TextViews and the two SeekBars. Swapping them at a
   * call still compiles and assigns the wrong views to fields.
   */
  private MagnifierMenuBinding(@NonNull MagnifierMenuLayout rootView,
      @NonNull ColorChooseView colorPanel, @NonNull Group borderGroup, @NonNull Group zoomGroup,
      @NonNull ImageView closeIcon, @NonNull MagnifierMenuLayout content,
      @NonNull EpoxyRecyclerView typeList, @NonNull SeekBar borderSeekBar,
      @NonNull SeekBar zoomSeekBar, @NonNull TextView borderLabel, @NonNull TextView borderValue,
      @NonNull TextView titleText, @NonNull TextView zoomLabel, @NonNull TextView zoomValue,
      @NonNull View divider) {
    this.rootView = rootView;
    this.content = content;
    this.colorPanel = colorPanel;
    this.borderGroup = borderGroup;
    this.zoomGroup = zoomGroup;
    this.closeIcon = closeIcon;
    this.typeList = typeList;
    this.borderSeekBar = borderSeekBar;
    this.zoomSeekBar = zoomSeekBar;
    this.borderLabel = borderLabel;
    this.borderValue = borderValue;
    this.titleText = titleText;
    this.zoomLabel = zoomLabel;
    this.zoomValue = zoomValue;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MagnifierMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnifierMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ccvColorPanel;
      ColorChooseView colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.groupBorder;
      Group borderGroup = ViewBindings.findChildViewById(rootView, id);
      if (borderGroup == null) {
        break missingId;
      }

      id = R.id.groupZoom;
      Group zoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (zoomGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // content is the root cast, not a lookup, so it has no id and can never be the one reported
      // missing. A root of another type throws ClassCastException here, after four lookups already
      // ran.
      MagnifierMenuLayout content = (MagnifierMenuLayout) rootView;

      id = R.id.rvType;
      EpoxyRecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.sbBorder;
      SeekBar borderSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (borderSeekBar == null) {
        break missingId;
      }

      id = R.id.sbZoom;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = R.id.tvBorderLabel;
      TextView borderLabel = ViewBindings.findChildViewById(rootView, id);
      if (borderLabel == null) {
        break missingId;
      }

      id = R.id.tvBorderValue;
      TextView borderValue = ViewBindings.findChildViewById(rootView, id);
      if (borderValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvZoomLabel;
      TextView zoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel == null) {
        break missingId;
      }

      id = R.id.tvZoomValue;
      TextView zoomValue = ViewBindings.findChildViewById(rootView, id);
      if (zoomValue == null) {
        break missingId;
      }

      // The divider's id is viewDivision. As the last lookup, its absence is reported only when
      // all twelve views before it were found.
      id = R.id.viewDivision;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // content is passed twice, first as rootView and then as content, so both fields hold the
      // same MagnifierMenuLayout.
      return new MagnifierMenuBinding(content, colorPanel, borderGroup, zoomGroup, closeIcon,
          content, typeList, borderSeekBar, zoomSeekBar, borderLabel, borderValue, titleText,
          zoomLabel, zoomValue, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

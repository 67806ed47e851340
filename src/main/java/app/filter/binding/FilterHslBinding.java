/*
 * Binds the children of an HSL adjustment panel whose root is a FilterHSLLayout. The panel holds
 * three parallel groups, for hue, lightness and saturation, each with an edit text, a seekbar, a
 * spacer and a label, plus one color list. Unlike the album bindings, no inflate method exists.
 * The caller must obtain the root view itself and pass it to bind. bind verifies all thirteen
 * children in a fixed order before constructing the binding, and fails on the first one absent
 * with a NullPointerException naming that resource.
 */
package app.filter.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.KeyPreImeEditText;
import com.fendevan.filter.R;
import com.fendevan.filter.manage.widget.hsl.FilterHSLLayout;
import com.fendevan.filter.manage.widget.hsl.FilterHSLSeekbar;

public final class FilterHslBinding implements ViewBinding {
  /**
   * The bound view itself, exposed through getRoot with its concrete FilterHSLLayout type.
   */
  @NonNull
  private final FilterHSLLayout root;

  @NonNull
  public final KeyPreImeEditText etHue;

  @NonNull
  public final KeyPreImeEditText etLightness;

  @NonNull
  public final KeyPreImeEditText etSaturation;

  @NonNull
  public final EpoxyRecyclerView rvColorList;

  @NonNull
  public final FilterHSLSeekbar sbHue;

  @NonNull
  public final FilterHSLSeekbar sbLightness;

  @NonNull
  public final FilterHSLSeekbar sbSaturation;

  @NonNull
  public final Space spaceSbHue;

  @NonNull
  public final Space spaceSbLightness;

  @NonNull
  public final Space spaceSbSaturation;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final TextView tvLightness;

  @NonNull
  public final TextView tvSaturation;

  /**
   * Private, so instances come only from bind after every view has been verified non-null.
   */
  private FilterHslBinding(@NonNull FilterHSLLayout rootView,
      @NonNull KeyPreImeEditText etHue, @NonNull KeyPreImeEditText etLightness,
      @NonNull KeyPreImeEditText etSaturation, @NonNull EpoxyRecyclerView rvColorList,
      @NonNull FilterHSLSeekbar sbHue, @NonNull FilterHSLSeekbar sbLightness,
      @NonNull FilterHSLSeekbar sbSaturation, @NonNull Space spaceSbHue,
      @NonNull Space spaceSbLightness, @NonNull Space spaceSbSaturation, @NonNull TextView tvHue,
      @NonNull TextView tvLightness, @NonNull TextView tvSaturation) {
    this.root = rootView;
    this.etHue = etHue;
    this.etLightness = etLightness;
    this.etSaturation = etSaturation;
    this.rvColorList = rvColorList;
    this.sbHue = sbHue;
    this.sbLightness = sbLightness;
    this.sbSaturation = sbSaturation;
    this.spaceSbHue = spaceSbHue;
    this.spaceSbLightness = spaceSbLightness;
    this.spaceSbSaturation = spaceSbSaturation;
    this.tvHue = tvHue;
    this.tvLightness = tvLightness;
    this.tvSaturation = tvSaturation;
  }

  @Override
  @NonNull
  public FilterHSLLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in field order: edit texts, color list, seekbars, spacers, then labels. Any
   * structural change to the layout must keep every listed ID present under rootView.
   */
  @NonNull
  public static FilterHslBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so after a break it still identifies the missing view.
    int id;
    // All thirteen null checks break to one shared error path below this block. Only a full match
    // returns from within.
    missingId: {
      id = R.id.etHue;
      KeyPreImeEditText etHue = ViewBindings.findChildViewById(rootView, id);
      if (etHue == null) {
        break missingId;
      }

      id = R.id.etLightness;
      KeyPreImeEditText etLightness = ViewBindings.findChildViewById(rootView, id);
      if (etLightness == null) {
        break missingId;
      }

      id = R.id.etSaturation;
      KeyPreImeEditText etSaturation = ViewBindings.findChildViewById(rootView, id);
      if (etSaturation == null) {
        break missingId;
      }

      id = R.id.rvColorList;
      EpoxyRecyclerView rvColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }

      id = R.id.sbHue;
      FilterHSLSeekbar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.sbLightness;
      FilterHSLSeekbar sbLightness = ViewBindings.findChildViewById(rootView, id);
      if (sbLightness == null) {
        break missingId;
      }

      id = R.id.sbSaturation;
      FilterHSLSeekbar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.spaceSbHue;
      Space spaceSbHue = ViewBindings.findChildViewById(rootView, id);
      if (spaceSbHue == null) {
        break missingId;
      }

      id = R.id.spaceSbLightness;
      Space spaceSbLightness = ViewBindings.findChildViewById(rootView, id);
      if (spaceSbLightness == null) {
        break missingId;
      }

      id = R.id.spaceSbSaturation;
      Space spaceSbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (spaceSbSaturation == null) {
        break missingId;
      }

      id = R.id.tvHue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tvLightness;
      TextView tvLightness = ViewBindings.findChildViewById(rootView, id);
      if (tvLightness == null) {
        break missingId;
      }

      id = R.id.tvSaturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // The cast requires rootView to be a FilterHSLLayout; passing a view with another root type
      // throws ClassCastException even when every child is found.
      return new FilterHslBinding((FilterHSLLayout) rootView, etHue, etLightness, etSaturation,
          rvColorList, sbHue, sbLightness, sbSaturation, spaceSbHue, spaceSbLightness,
          spaceSbSaturation, tvHue, tvLightness, tvSaturation);
    }
    // For example, a layout lacking spaceSbLightness passes the first eight lookups, breaks on the
    // ninth, and reports that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

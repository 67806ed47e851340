/*
 * Binds the blur menu: an editable size field, a bottom options bar, an Epoxy list, a seek bar, a
 * title, and two plain views. The static bind method looks up the seven IDs in order and throws at
 * the first one that is missing, using that ID's resource name. Only after all seven are found
 * does it cast the root to BlurMenuLayout and build the binding.
 */
package app.editor.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.KeyPreImeEditText;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.blur.BlurMenuLayout;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;

/**
 * Field names differ from the layout IDs they come from (etBlurSize becomes blurEditText, sbBlur
 * becomes blurSeekBar, and so on), so search by ID when tracing a view back to the layout.
 */
public final class BlurMenuBinding implements ViewBinding {
  @NonNull private final BlurMenuLayout rootView;

  @NonNull public final KeyPreImeEditText blurEditText;

  @NonNull public final EditorBottomMenuOptionsLayout optionsLayout;

  @NonNull public final EpoxyRecyclerView blurList;

  @NonNull public final SeekBar blurSeekBar;

  @NonNull public final TextView blurTitleText;

  /**
   * Typed only as View, because bind looks it up without a narrower type.
   */
  @NonNull public final View unEnableBackgroundView;

  @NonNull public final View dividerView;

  /**
   * The last two parameters are both plain View; keeping unEnableBackgroundView before dividerView
   * in both this signature and the bind call is the only thing that keeps them apart.
   */
  private BlurMenuBinding(@NonNull BlurMenuLayout rootView, @NonNull KeyPreImeEditText blurEditText,
      @NonNull EditorBottomMenuOptionsLayout optionsLayout, @NonNull EpoxyRecyclerView blurList,
      @NonNull SeekBar blurSeekBar, @NonNull TextView blurTitleText,
      @NonNull View unEnableBackgroundView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.blurEditText = blurEditText;
    this.optionsLayout = optionsLayout;
    this.blurList = blurList;
    this.blurSeekBar = blurSeekBar;
    this.blurTitleText = blurTitleText;
    this.unEnableBackgroundView = unEnableBackgroundView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public BlurMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurMenuBinding bind(@NonNull View rootView) {
    // Holds the most recently tried ID; after a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.etBlurSize;
      KeyPreImeEditText etBlurSize = ViewBindings.findChildViewById(rootView, id);
      if (etBlurSize == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      // The result type is inferred from the variable, so a view under this ID that is not an
      // EditorBottomMenuOptionsLayout fails with ClassCastException rather than reaching the
      // missing-ID path.
      EditorBottomMenuOptionsLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.rvBlur;
      EpoxyRecyclerView rvBlur = ViewBindings.findChildViewById(rootView, id);
      if (rvBlur == null) {
        break missingId;
      }

      id = R.id.sbBlur;
      SeekBar sbBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.tvBlurTitle;
      TextView tvBlurTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurTitle == null) {
        break missingId;
      }

      id = R.id.unEnableBackground;
      View unEnableBackground = ViewBindings.findChildViewById(rootView, id);
      if (unEnableBackground == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is reported only after all seven
      // children have been found.
      return new BlurMenuBinding((BlurMenuLayout) rootView, etBlurSize, optionsLayout, rvBlur,
          sbBlur, tvBlurTitle, unEnableBackground, viewDivision);
    }
    // Converts the failing ID to its resource name for the message below; every break in the block
    // above leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a shadows settings panel whose root is a ShadowsLayout: a color
 * chooser, a transparency section with a seek bar and text input, a shadow color row, a list and
 * header controls. bind looks up each child by id under the root in a fixed order. Only when all
 * eleven are found does it pass them, with the cast root, to the private constructor. The first
 * lookup that returns null stops the rest, and the method throws a NullPointerException whose
 * message carries that child's resource name. No field changes after construction.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.editorwidget.shadows.ShadowsLayout;

public final class ShadowsPanelBinding implements ViewBinding {
  @NonNull
  private final ShadowsLayout root;

  /**
   * Looked up by R.id.ccvStrokeColorPanel, so the panel layout must carry that id on this chooser
   * or bind fails on it first.
   */
  @NonNull
  public final ColorChooseView colorPanel;

  @NonNull
  public final ConstraintLayout shadowTransparencyLayout;

  @NonNull
  public final ConstraintLayout shadowsColorLayout;

  @NonNull
  public final View divider;

  /**
   * The text input and shadowTransparencySeekBar are separate fields; nothing here links them, so
   * any syncing between the two happens outside this binding.
   */
  @NonNull
  public final EditText shadowTransparencyInput;

  @NonNull
  public final FrameLayout noneLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final SeekBar shadowTransparencySeekBar;

  @NonNull
  public final TextView shadowsColorText;

  @NonNull
  public final TextView title;

  private ShadowsPanelBinding(@NonNull ShadowsLayout root, @NonNull ColorChooseView colorPanel,
      @NonNull ConstraintLayout shadowTransparencyLayout,
      @NonNull ConstraintLayout shadowsColorLayout, @NonNull View divider,
      @NonNull EditText shadowTransparencyInput, @NonNull FrameLayout noneLayout,
      @NonNull ImageView closeIcon, @NonNull EpoxyRecyclerView list,
      @NonNull SeekBar shadowTransparencySeekBar, @NonNull TextView shadowsColorText,
      @NonNull TextView title) {
    this.root = root;
    this.colorPanel = colorPanel;
    this.shadowTransparencyLayout = shadowTransparencyLayout;
    this.shadowsColorLayout = shadowsColorLayout;
    this.divider = divider;
    this.shadowTransparencyInput = shadowTransparencyInput;
    this.noneLayout = noneLayout;
    this.closeIcon = closeIcon;
    this.list = list;
    this.shadowTransparencySeekBar = shadowTransparencySeekBar;
    this.shadowsColorText = shadowsColorText;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowsLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShadowsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Order affects only reporting: when several views are absent, the message names the earliest
    // in this sequence, starting with the color chooser.
    missingId: {
      id = R.id.ccvStrokeColorPanel;
      ColorChooseView colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.clShadowTransparency;
      ConstraintLayout shadowTransparencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowTransparencyLayout == null) {
        break missingId;
      }

      id = R.id.clShadowsColor;
      ConstraintLayout shadowsColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowsColorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etShadowTransparency;
      EditText shadowTransparencyInput = ViewBindings.findChildViewById(rootView, id);
      if (shadowTransparencyInput == null) {
        break missingId;
      }

      id = R.id.flNone;
      FrameLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sbShadowTransparency;
      SeekBar shadowTransparencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowTransparencySeekBar == null) {
        break missingId;
      }

      id = R.id.tvShadowsColor;
      TextView shadowsColorText = ViewBindings.findChildViewById(rootView, id);
      if (shadowsColorText == null) {
        break missingId;
      }

      // R.id.tvTitle also appears in other bindings; the lookup searches only under this rootView,
      // so it finds this panel's title.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ShadowsLayout throws ClassCastException
      // only after every child has been found.
      return new ShadowsPanelBinding((ShadowsLayout) rootView, colorPanel,
          shadowTransparencyLayout, shadowsColorLayout, divider, shadowTransparencyInput,
          noneLayout, closeIcon, list, shadowTransparencySeekBar, shadowsColorText, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

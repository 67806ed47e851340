/*
 * Wraps an already inflated alpha menu and exposes typed references to its close icon, seek bar,
 * editable value field and title. The static bind method looks up each child by resource ID in a
 * fixed order and stops at the first one that is absent. It then either builds the binding or
 * throws an exception naming that ID. The constructor is private, so bind is the only way to
 * obtain an instance.
 */
package app.editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.AlphaMenuLayout;
import com.fendevan.editorwidget.R;

public final class AlphaMenuBinding implements ViewBinding {
  @NonNull private final AlphaMenuLayout rootView;

  @NonNull public final ImageView closeIcon;

  @NonNull public final SeekBar alphaSeekBar;

  @NonNull public final EditText alphaText;

  @NonNull public final TextView titleText;

  /**
   * Each argument is stored as given, and the public fields are final, so a binding always points
   * at the views found during bind.
   */
  private AlphaMenuBinding(@NonNull AlphaMenuLayout rootView, @NonNull ImageView closeIcon,
      @NonNull SeekBar alphaSeekBar, @NonNull EditText alphaText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.alphaSeekBar = alphaSeekBar;
    this.alphaText = alphaText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AlphaMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphaMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; id still
    // holds the ID that failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sbAlpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      EditText tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be an AlphaMenuLayout; any other root type
      // throws ClassCastException here even when all four children exist.
      return new AlphaMenuBinding((AlphaMenuLayout) rootView, ivClose, sbAlpha, tvAlpha, tvTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // tells which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

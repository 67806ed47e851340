/*
 * Binds an AlphaMenuLayout root to four required children: a close image, a seek bar, an editable
 * text field and a title. It checks them in that order and throws a NullPointerException naming
 * the first absent id. The root is cast only after all four are found.
 */
package editor.binding;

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
  @NonNull
  private final AlphaMenuLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final EditText tvAlpha;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private AlphaMenuBinding(@NonNull AlphaMenuLayout rootView, @NonNull ImageView ivClose,
      @NonNull SeekBar sbAlpha, @NonNull EditText tvAlpha, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.sbAlpha = sbAlpha;
    this.tvAlpha = tvAlpha;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AlphaMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphaMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivClose and tvAlpha are both absent, the first break leaves id at R.id.ivClose, so only
      // ivClose is named.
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
      // The id tvAlpha must resolve to an EditText; a different view class there fails the
      // implicit cast with a ClassCastException.
      EditText tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlphaMenuBinding((AlphaMenuLayout) rootView, ivClose, sbAlpha, tvAlpha, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

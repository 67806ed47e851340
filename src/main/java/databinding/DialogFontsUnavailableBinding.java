/*
 * Holds typed references into dialog_fonts_unavailable: a TextView for font names and a close
 * TextView under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * tvFontNames and then btnClose, and throws an exception naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the unavailable-fonts sheet (layout dialog_fonts_unavailable): the missing font names and the close button.
 */
public final class DialogFontsUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFontNames;

  @NonNull
  public final TextView btnClose;

  private DialogFontsUnavailableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFontNames, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvFontNames = tvFontNames;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontsUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontsUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root, not the parent, is returned; attaching is done below
    // when asked.
    View root = inflater.inflate(R.layout.dialog_fonts_unavailable, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontsUnavailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFontNames;
      TextView tvFontNames = ViewBindings.findChildViewById(rootView, id);
      if (tvFontNames == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the passed
      // view is not a LinearLayout.
      return new DialogFontsUnavailableBinding((LinearLayout) rootView, tvFontNames, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

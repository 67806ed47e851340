/*
 * Gives typed access to the subtitle-style dialog layout. inflate creates the tree unattached,
 * optionally adds it to the parent, then passes the root to bind. bind looks up flContent among
 * the root's descendants and throws NullPointerException naming the ID's resource when it is
 * absent.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

/**
 * Binding for material_dialog_subtitle_style: the full-screen dialog's frame (flContent) that
 * hosts the text tab.
 */
public final class SubtitleStyleDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once bind returns, because a failed lookup throws instead of building the binding.
   */
  @NonNull
  public final FrameLayout flContent;

  private SubtitleStyleDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_dialog_subtitle_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleStyleDialogBinding bind(@NonNull View rootView) {
    int id = R.id.flContent;
    FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
    if (flContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast makes a FrameLayout root a precondition of bind: any other root type fails here
    // with ClassCastException even when flContent was found.
    return new SubtitleStyleDialogBinding((FrameLayout) rootView, flContent);
  }
}

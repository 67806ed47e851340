/*
 * Binds the icon_text_row layout, a LinearLayout root with one ImageView and two TextViews, using
 * the imported R class for both the layout and the ids. inflate produces the root and bind looks
 * up each child, throwing with the name of the first missing id. The image38 field is filled from
 * the view whose id is image_right.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image38;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textSub;

  private IconTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image38,
      @NonNull TextView textMain, @NonNull TextView textSub) {
    this.rootView = rootView;
    this.image38 = image38;
    this.textMain = textMain;
    this.textSub = textSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned root, and the root's layout size
    // attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ImageView stored as image38 is found under the image_right id, so the layout must use
      // that id for it. id is set before each lookup so a break reports the view just checked.
      id = R.id.image_right;
      ImageView image38 = ViewBindings.findChildViewById(rootView, id);
      if (image38 == null) {
        break missingId;
      }

      id = R.id.text_main;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.text_sub;
      TextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new IconTextRowBinding((LinearLayout) rootView, image38, textMain, textSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

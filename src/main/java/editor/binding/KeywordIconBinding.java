/*
 * Binds a keyword item: a LinearLayout root holding an icon and a keyword text, found by id in
 * bind and kept as final fields. A missing child produces a NullPointerException naming its id.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class KeywordIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * The same LinearLayout as root, cast from rootView in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView keyword;

  private KeywordIconBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView keyword) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeywordIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon first, then keyword; the first null breaks out with id still set to that
    // view, and the code after the block turns it into a resource name.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvKeyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      return new KeywordIconBinding((LinearLayout) rootView, icon, container, keyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

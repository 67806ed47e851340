/*
 * Binds a list item layout with a selection ImageView and a direction TextView to typed fields
 * over its ConstraintLayout root. bind is the only way to build it, from a view inflated
 * elsewhere. It fails with a NullPointerException naming the first child id it cannot find.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class DropDirectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView dropDirectionText;

  private DropDirectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedIcon, @NonNull TextView dropDirectionText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.dropDirectionText = dropDirectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDirectionItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // ivSelected is also the id used by LanguageItemBinding. Ids are searched only under the
      // given root, so the same id in another inflated layout does not clash.
      id = R.id.ivSelected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvDropDirection;
      TextView dropDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (dropDirectionText == null) {
        break missingId;
      }

      return new DropDirectionItemBinding((ConstraintLayout) rootView, selectedIcon,
          dropDirectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a font list row under a ConstraintLayout root: a CheckBox, a divider view, a LinearLayout,
 * three ImageViews and a TextView. A caller hands an inflated row to bind, which checks seven
 * child ids in order. It returns a binding whose fields point at those views, with content and the
 * private root set to the same layout.
 */
package editor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout fontStateLayout;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView fontsText;

  private FontItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox selectBox,
      @NonNull ConstraintLayout content, @NonNull View divider,
      @NonNull LinearLayout fontStateLayout, @NonNull ImageView favoriteIcon,
      @NonNull ImageView hiddenIcon, @NonNull ImageView sortIcon, @NonNull TextView fontsText) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.content = content;
    this.divider = divider;
    this.fontStateLayout = fontStateLayout;
    this.favoriteIcon = favoriteIcon;
    this.hiddenIcon = hiddenIcon;
    this.sortIcon = sortIcon;
    this.fontsText = fontsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // Cast between the lookups without touching id. If the root is not a ConstraintLayout this
      // throws ClassCastException, and no missing-id message is built for it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass. A
      // different view type makes the assignment fail with ClassCastException at run time.
      id = R.id.flFontState;
      LinearLayout fontStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontStateLayout == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.ivHidden;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      // Last required check. Only when all seven lookups succeed does control reach the return;
      // otherwise id holds the failing one.
      id = R.id.tvFonts;
      TextView fontsText = ViewBindings.findChildViewById(rootView, id);
      if (fontsText == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView, which is the same object as
      // content.
      return new FontItemBinding((ConstraintLayout) rootView, selectBox, content, divider,
          fontStateLayout, favoriteIcon, hiddenIcon, sortIcon, fontsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

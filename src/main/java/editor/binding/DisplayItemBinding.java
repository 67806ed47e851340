/*
 * Looks up eight required child views of a LinearLayout by id and holds them in public final
 * fields, so callers reach the children through fields instead of their own lookups. bind is the
 * only way to build one: it fetches each child in a fixed order, stops at the first one that is
 * absent and throws, and otherwise passes all of them to the private constructor. getRoot hands
 * back the same LinearLayout given to bind.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevan.editorwidget.R;

public final class DisplayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvDisplay;

  @NonNull
  public final View hideContentView;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivSliceType;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final SimpleDraweeView ivTextTemplateDisplay;

  @NonNull
  public final TextView tvDisplay;

  private DisplayItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvDisplay, @NonNull View hideContentView, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivSliceType, @NonNull ImageView ivSort,
      @NonNull SimpleDraweeView ivTextTemplateDisplay, @NonNull TextView tvDisplay) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvDisplay = cvDisplay;
    this.hideContentView = hideContentView;
    this.ivDisplay = ivDisplay;
    this.ivSliceType = ivSliceType;
    this.ivSort = ivSort;
    this.ivTextTemplateDisplay = ivTextTemplateDisplay;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break out of the block it names the exact
    // view that was missing.
    int id;
    missingId: {
      id = R.id.clContent;
      // findChildViewById returns null when no view with this id sits under the root; the typed
      // local relies on the found view being of the declared class, otherwise a ClassCastException
      // follows.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cvDisplay;
      CardView cvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cvDisplay == null) {
        break missingId;
      }

      id = R.id.hideContentView;
      View hideContentView = ViewBindings.findChildViewById(rootView, id);
      if (hideContentView == null) {
        break missingId;
      }

      id = R.id.ivDisplay;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.ivSliceType;
      ImageView ivSliceType = ViewBindings.findChildViewById(rootView, id);
      if (ivSliceType == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivTextTemplateDisplay;
      SimpleDraweeView ivTextTemplateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTemplateDisplay == null) {
        break missingId;
      }

      id = R.id.tvDisplay;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root itself must be a LinearLayout or
      // this cast throws a ClassCastException.
      return new DisplayItemBinding((LinearLayout) rootView, clContent, cvDisplay, hideContentView,
          ivDisplay, ivSliceType, ivSort, ivTextTemplateDisplay, tvDisplay);
    }
    // Example: if clContent is found but cvDisplay is not, id still holds R.id.cvDisplay, so the
    // message ends with its full resource name in the package:id/cvDisplay form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an option row view that the caller has already inflated, exposing an inner option
 * ConstraintLayout and five TextViews for body, edit, head, name and subhead. bind looks up each
 * child by id in alphabetical order of id name and throws a NullPointerException naming the first
 * absent id. Otherwise it casts the root to ConstraintLayout. No inflate method exists here, so
 * the row view must be created elsewhere.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView nameText;

  /**
   * optionLayout is a ConstraintLayout nested under the root with id clOption. It is separate from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final TextView subHeadText;

  /**
   * Five of the six child arguments are TextViews, so the order here must match the call in bind
   * exactly; the compiler can't catch a swap.
   */
  private OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView editText, @NonNull TextView headText, @NonNull TextView nameText,
      @NonNull ConstraintLayout optionLayout, @NonNull TextView subHeadText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.editText = editText;
    this.headText = headText;
    this.nameText = nameText;
    this.optionLayout = optionLayout;
    this.subHeadText = subHeadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    // The lookup order is clOption, tvBody, tvEdit, tvHead, tvName, then tvSubHead. For example,
    // with tvEdit and tvName both missing, the error names tvEdit.
    missingId: {
      id = R.id.clOption;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSubHead;
      TextView subHeadText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadText == null) {
        break missingId;
      }

      // With every id present, the root cast is the last check. A root that isn't a
      // ConstraintLayout throws ClassCastException.
      return new OptionItemBinding((ConstraintLayout) rootView, bodyText, editText, headText,
          nameText, optionLayout, subHeadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a view already inflated from a credit operation item layout, giving typed access to its
 * divider and its operation, price and time texts. The class has no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind checks the four children in order
 * and throws a NullPointerException naming the first one missing.
 */
package app.credit.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.credit.R;

public final class CreditOperationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCreditOperation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private CreditOperationItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvCreditOperation, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCreditOperation = tvCreditOperation;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the item's root, since the children are searched beneath it and it
   * is cast to ConstraintLayout.
   */
  @NonNull
  public static CreditOperationItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return, with id left at the lookup that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvCreditOperation;
      TextView tvCreditOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditOperation == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CreditOperationItemBinding((ConstraintLayout) rootView, divider,
          tvCreditOperation, tvPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

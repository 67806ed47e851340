/*
 * Wraps the credit_fragment_insufficient_credit layout, turning its credit panel, balance and cost
 * labels and action texts into typed fields. The two inflate overloads create the view tree and
 * pass its root to bind, which finds twelve required children by ID one after another. Finding all
 * of them builds the binding through the private constructor. The first lookup that returns null
 * ends the search and raises a NullPointerException carrying that view's resource name.
 */
package app.credit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.credit.R;

/**
 * Every field is final and non-null once bind returns, so callers can use them without null
 * checks.
 */
public final class CreditFragmentInsufficientCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCredit;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAIApp;

  @NonNull
  public final TextView tvAIApp;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceCount;

  @NonNull
  public final TextView tvCreditCost;

  @NonNull
  public final TextView tvCreditCostCount;

  @NonNull
  public final TextView tvSubscribePro;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopUpCredits;

  @NonNull
  public final TextView tvWatchAdForFree;

  private CreditFragmentInsufficientCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCredit, @NonNull View divider, @NonNull ImageView ivAIApp,
      @NonNull TextView tvAIApp, @NonNull TextView tvBalance, @NonNull TextView tvBalanceCount,
      @NonNull TextView tvCreditCost, @NonNull TextView tvCreditCostCount,
      @NonNull TextView tvSubscribePro, @NonNull TextView tvTip, @NonNull TextView tvTopUpCredits,
      @NonNull TextView tvWatchAdForFree) {
    this.rootView = rootView;
    this.clCredit = clCredit;
    this.divider = divider;
    this.ivAIApp = ivAIApp;
    this.tvAIApp = tvAIApp;
    this.tvBalance = tvBalance;
    this.tvBalanceCount = tvBalanceCount;
    this.tvCreditCost = tvCreditCost;
    this.tvCreditCostCount = tvCreditCostCount;
    this.tvSubscribePro = tvSubscribePro;
    this.tvTip = tvTip;
    this.tvTopUpCredits = tvTopUpCredits;
    this.tvWatchAdForFree = tvWatchAdForFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditFragmentInsufficientCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditFragmentInsufficientCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is done separately here and not by the inflater, so the returned
    // binding always wraps the layout's own root. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.credit_fragment_insufficient_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditFragmentInsufficientCreditBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for twelve early returns. Each lookup sets id before searching, so
    // a break leaves the failing ID ready for the message.
    missingId: {
      id = R.id.clCredit;
      ConstraintLayout clCredit = ViewBindings.findChildViewById(rootView, id);
      if (clCredit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAIApp;
      ImageView ivAIApp = ViewBindings.findChildViewById(rootView, id);
      if (ivAIApp == null) {
        break missingId;
      }

      id = R.id.tvAIApp;
      TextView tvAIApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAIApp == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceCount;
      TextView tvBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCount == null) {
        break missingId;
      }

      id = R.id.tvCreditCost;
      TextView tvCreditCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCost == null) {
        break missingId;
      }

      id = R.id.tvCreditCostCount;
      TextView tvCreditCostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCostCount == null) {
        break missingId;
      }

      id = R.id.tvSubscribePro;
      TextView tvSubscribePro = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePro == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTopUpCredits;
      TextView tvTopUpCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpCredits == null) {
        break missingId;
      }

      id = R.id.tvWatchAdForFree;
      TextView tvWatchAdForFree = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdForFree == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; a layout with another root type
      // fails here with ClassCastException.
      return new CreditFragmentInsufficientCreditBinding((ConstraintLayout) rootView, clCredit,
          divider, ivAIApp, tvAIApp, tvBalance, tvBalanceCount, tvCreditCost, tvCreditCostCount,
          tvSubscribePro, tvTip, tvTopUpCredits, tvWatchAdForFree);
    }
    // Only reached after a break. The resource name, of the form package:id/name, shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

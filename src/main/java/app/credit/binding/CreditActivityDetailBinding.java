/*
 * Holds typed references to the views of the credit_activity_detail layout, so callers need no
 * findViewById lookups. inflate creates the layout without attaching it, adds it to the parent if
 * asked, then hands the root to bind. bind looks up each required child by ID in a fixed order.
 * The first child that is missing stops the lookup, and a NullPointerException is thrown naming
 * that ID's resource. Otherwise the root, cast to ConstraintLayout, and all the found views go
 * into the private constructor, and each field is set once.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.credit.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The root stays private and is reached through getRoot, while the child views are public final
 * fields.
 */
public final class CreditActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View balanceDivider;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopUpPromo;

  @NonNull
  public final TextView tvTopUpPromoBalanceCount;

  @NonNull
  public final TextView tvVNPro;

  @NonNull
  public final TextView tvVNProBalanceCount;

  @NonNull
  public final ViewPager2 viewPager;

  private CreditActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View balanceDivider, @NonNull View centerDivider,
      @NonNull ConstraintLayout clBalance, @NonNull ImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull View titleDivider, @NonNull TextView tvRules, @NonNull TextView tvTitle,
      @NonNull TextView tvTopUpPromo, @NonNull TextView tvTopUpPromoBalanceCount,
      @NonNull TextView tvVNPro, @NonNull TextView tvVNProBalanceCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.balanceDivider = balanceDivider;
    this.centerDivider = centerDivider;
    this.clBalance = clBalance;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.titleDivider = titleDivider;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
    this.tvTopUpPromo = tvTopUpPromo;
    this.tvTopUpPromoBalanceCount = tvTopUpPromoBalanceCount;
    this.tvVNPro = tvVNPro;
    this.tvVNProBalanceCount = tvVNProBalanceCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take the parent's layout params without
    // attaching. Attaching happens below, so the root returned is the layout's own root. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.credit_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditActivityDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block knows which view was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block. The block can only end in the return,
    // so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.balanceDivider;
      View balanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (balanceDivider == null) {
        break missingId;
      }

      id = R.id.centerDivider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.clBalance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopUpPromo;
      TextView tvTopUpPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpPromo == null) {
        break missingId;
      }

      id = R.id.tvTopUpPromoBalanceCount;
      TextView tvTopUpPromoBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpPromoBalanceCount == null) {
        break missingId;
      }

      id = R.id.tvVNPro;
      TextView tvVNPro = ViewBindings.findChildViewById(rootView, id);
      if (tvVNPro == null) {
        break missingId;
      }

      id = R.id.tvVNProBalanceCount;
      TextView tvVNProBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVNProBalanceCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CreditActivityDetailBinding((ConstraintLayout) rootView, balanceDivider,
          centerDivider, clBalance, ivBack, tabLayout, titleDivider, tvRules, tvTitle, tvTopUpPromo,
          tvTopUpPromoBalanceCount, tvVNPro, tvVNProBalanceCount, viewPager);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the sixteen required children of the premium_card layout, whose root must
 * be a ConstraintLayout. inflate creates the tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the object only when all are found; otherwise it throws,
 * naming the first absent id. Every public field is final and non-null once an instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

import com.fendevan.flow.ui.premium.widget.AutoPollRecyclerView;

/**
 * Each field mirrors one id in the layout. Adding a view here takes a field, a constructor
 * parameter, a lookup in bind and a matching argument in the constructor call.
 */
public final class PremiumCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The view with this id must be an AutoPollRecyclerView or a subclass; any other class fails at
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AutoPollRecyclerView pollRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * Only bind calls this. Eleven parameters are TextView, so an argument out of order still
   * compiles and quietly binds the wrong text field.
   */
  private PremiumCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconView, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AutoPollRecyclerView pollRecycler,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView discountText,
      @NonNull TextView badgeText, @NonNull TextView durationText, @NonNull TextView ratingText,
      @NonNull TextView authorText, @NonNull TextView dateText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.pollRecycler = pollRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.badgeText = badgeText;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the imported R for the layout id. The parent only supplies layout params; attaching is
    // done below, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.premium_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any child
      // is checked.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, so the ids must be on descendants, and the root's own id is
   * never checked. A tree lacking any of the sixteen ids throws rather than returning.
   */
  @NonNull
  public static PremiumCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Every failed lookup breaks out of this block, and the id variable, set just before each
    // lookup, tells the code after it which view was absent.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pollRecycler;
      AutoPollRecyclerView pollRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pollRecycler == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only with all sixteen views found. The ConstraintLayout cast is the last check, so
      // a root of another type fails with ClassCastException rather than the missing-view message.
      return new PremiumCardBinding((ConstraintLayout) rootView, actionButton, iconView,
          footerLayout, contentLayout, pollRecycler, titleText, subtitleText, priceText,
          originalPriceText, discountText, badgeText, durationText, ratingText, authorText, dateText,
          countText);
    }
    // For example, if the layout had no countText, fifteen lookups succeed and the last one breaks
    // with id at R.id.countText, so the message is the prefix plus a resource name ending in
    // id/countText.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so it reaches whoever called inflate or bind
    // unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

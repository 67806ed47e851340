/*
 * Holds typed references to the five TextViews of the dialog_subscription_prompt layout, under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each required id in a fixed order and either builds the holder or throws for the first
 * id it cannot find. Callers read the public final fields and getRoot, and nothing changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the subscribe prompt sheet (layout dialog_subscription_prompt, app.subscription.SubscriptionDialog): title, subtitle, content, subscribe and cancel/action buttons.
 */
public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final TextView btnCancel;

  private SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvContent, @NonNull TextView btnSubscribe, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvContent = tvContent;
    this.btnSubscribe = btnSubscribe;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind sees the detached root. When attachToParent is true the
    // root is added afterwards, and a null parent then fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_subscription_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view being
    // sought, so the code after the block knows which one was missing.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new SubscriptionBinding((LinearLayout) rootView, tvTitle, tvSubTitle, tvContent, btnSubscribe, btnCancel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one inflated subscription layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_subscription and hand it to bind. bind resolves each required child by ID and
 * passes them, with the root, to the private constructor. bind can also be called on a tree that
 * was inflated elsewhere. No field changes after construction, so a binding stays tied to the one
 * tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;
import com.fendevan.flow.ui.premium.widget.AutoPollRecyclerView;

/**
 * Views of the subscription offer (layout fragment_subscription): the feature list (a carousel on phones, a
 * block on pads), the plans, the load error, the subscribe button, the legal, restore and contact links and
 * the loading bar.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind requires both this and llPadProFeature, so every layout variant named
   * fragment_subscription must contain both IDs.
   */
  @NonNull
  public final AutoPollRecyclerView rvProFeature;

  @NonNull
  public final LinearLayout llPadProFeature;

  @NonNull
  public final EpoxyRecyclerView rvProduct;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull AutoPollRecyclerView rvProFeature, @NonNull LinearLayout llPadProFeature, @NonNull EpoxyRecyclerView rvProduct, @NonNull TextView tvError, @NonNull Button btnSubscribe, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService, @NonNull TextView tvRestore, @NonNull TextView tvContactUs, @NonNull ContentLoadingProgressBar loadingView) {
    this.rootView = rootView;
    this.rvProFeature = rvProFeature;
    this.llPadProFeature = llPadProFeature;
    this.rvProduct = rvProduct;
    this.tvError = tvError;
    this.btnSubscribe = btnSubscribe;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
    this.tvRestore = tvRestore;
    this.tvContactUs = tvContactUs;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach, so LayoutInflater returns the
    // layout's own root rather than the parent, and bind receives the view it expects. A non-null
    // parent is still used to generate layout params.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. If attachToParent is true and parent is null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent ID, so the exception names only that
    // one. For example, a layout lacking both tvError and loadingView reports tvError.
    AutoPollRecyclerView rvProFeature = ViewBindings.findChildViewById(rootView, R.id.rvProFeature);
    if (rvProFeature == null) {
      // getResourceName gives the full resource name, such as <package>:id/rvProFeature, so the
      // message names the view the layout lacks.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvProFeature));
    }
    LinearLayout llPadProFeature = ViewBindings.findChildViewById(rootView, R.id.llPadProFeature);
    if (llPadProFeature == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llPadProFeature));
    }
    EpoxyRecyclerView rvProduct = ViewBindings.findChildViewById(rootView, R.id.rvProduct);
    if (rvProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvProduct));
    }
    TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tvError);
    if (tvError == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvError));
    }
    Button btnSubscribe = ViewBindings.findChildViewById(rootView, R.id.btnSubscribe);
    if (btnSubscribe == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSubscribe));
    }
    TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacyPolicy);
    if (tvPrivacyPolicy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrivacyPolicy));
    }
    TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, R.id.tvTermsOfService);
    if (tvTermsOfService == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTermsOfService));
    }
    TextView tvRestore = ViewBindings.findChildViewById(rootView, R.id.tvRestore);
    if (tvRestore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRestore));
    }
    TextView tvContactUs = ViewBindings.findChildViewById(rootView, R.id.tvContactUs);
    if (tvContactUs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvContactUs));
    }
    ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
    if (loadingView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingView));
    }
    // The cast throws ClassCastException if the root of the passed tree is not a FrameLayout.
    return new FragmentSubscriptionBinding((FrameLayout) rootView, rvProFeature, llPadProFeature, rvProduct, tvError, btnSubscribe, tvPrivacyPolicy, tvTermsOfService, tvRestore, tvContactUs, loadingView);
  }
}

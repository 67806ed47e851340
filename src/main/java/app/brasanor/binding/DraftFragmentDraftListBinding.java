/*
 * Holds direct references to five child views of the draft_fragment_draft_list layout, including
 * an EpoxyRecyclerView, plus its root. inflate passes the freshly inflated root to bind, which
 * resolves each required child by id in a fixed order and throws on the first one missing. Only
 * when all five are found does it construct the binding.
 */
package app.brasanor.binding;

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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.brasanor.R;

public final class DraftFragmentDraftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyContent;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  private DraftFragmentDraftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyContent, @NonNull ImageView ivEmpty,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.clEmptyContent = clEmptyContent;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; callers with no parent pass null and attachToParent
   * false.
   */
  @NonNull
  public static DraftFragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.draft_fragment_draft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftFragmentDraftListBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Any failed lookup breaks to the throw below with id still naming that view. For example, a
    // layout lacking recyclerView fails with a message naming id/recyclerView, even if
    // tvEmptyTitle is also absent.
    missingId: {
      id = R.id.clEmptyContent;
      ConstraintLayout clEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyContent == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyContent;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Casts the root, so the layout's top-level element must be a ConstraintLayout.
      return new DraftFragmentDraftListBinding((ConstraintLayout) rootView, clEmptyContent, ivEmpty,
          recyclerView, tvEmptyContent, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

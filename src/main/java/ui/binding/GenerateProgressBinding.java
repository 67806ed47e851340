/*
 * Wraps the progress layout: an AIGenerateFakeProgressBar and three TextViews, under a
 * ConstraintLayout root. inflate creates the tree and bind resolves progressView, tvProgress,
 * tvCostCredit and btnMinimize in that order. The binding is built only when every lookup finds
 * its view. Otherwise a NullPointerException names the first missing id, resolved through the
 * root's resources.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;
import com.fendevan.ai.ui.widget.AIGenerateFakeProgressBar;

/**
 * Holds the views of R.layout.ai_fragment_generate_progress: the AI kit's progress page (the fake progress bar, its percentage, the credits spent and the minimize button).
 */
public final class GenerateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom progress bar class, so the view under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AIGenerateFakeProgressBar progressView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvCostCredit;

  /**
   * btnMinimize is a TextView used as a button, so its click listener is set on it by callers.
   */
  @NonNull
  public final TextView btnMinimize;

  private GenerateProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AIGenerateFakeProgressBar progressView, @NonNull TextView tvProgress, @NonNull TextView tvCostCredit, @NonNull TextView btnMinimize) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvProgress = tvProgress;
    this.tvCostCredit = tvCostCredit;
    this.btnMinimize = btnMinimize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_generate_progress, parent, false);
    // This branch needs a non-null parent. The inflater was told not to attach, so this is the
    // only place the root joins a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup. A break therefore leaves id pointing at the first
    // absent view, and later ids are never checked.
    missingId: {
      id = R.id.progressView;
      // The generic lookup casts to the custom bar class on assignment, so a different view type
      // under this id throws ClassCastException instead of yielding null.
      AIGenerateFakeProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvCostCredit;
      TextView tvCostCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCredit == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      TextView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      // All four views are non-null at this point, because each null case broke out earlier.
      return new GenerateProgressBinding((ConstraintLayout) rootView, progressView, tvProgress, tvCostCredit, btnMinimize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ai_fragment_edit_photo layout, exposing its panels and icons as typed fields plus
 * three nested bindings for the title bar, menu and cue bubble. The inflate overloads inflate the
 * layout and pass the root to bind, which resolves nine child IDs in order. For the three included
 * sections, bind finds the container view first and then passes it to that section's own bind. The
 * first null lookup ends the search with a NullPointerException naming that ID, so a finished
 * object holds every view non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class EditPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by AppTitleBinding.bind from the view with ID appTitle; menu below comes the same way
   * from clMenu through MenuBinding.bind.
   */
  @NonNull
  public final AppTitleBinding titleBar;

  @NonNull
  public final MenuBinding menu;

  /**
   * selectPhotoPanel and showPhotoPanel come from clSelectPhoto and clShowPhoto, and both elements
   * must be ConstraintLayouts, or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selectPhotoPanel;

  @NonNull
  public final ConstraintLayout showPhotoPanel;

  /**
   * Built by ContentMaskBinding.bind from the view with ID cueBubble.
   */
  @NonNull
  public final ContentMaskBinding bubble;

  /**
   * historyIcon, ideaIcon, selectPhotoIcon and selectPhotoMask come from ivHistory, ivIdea,
   * ivSelectPhoto and ivSelectPhotoMask.
   */
  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView ideaIcon;

  @NonNull
  public final ImageView selectPhotoIcon;

  @NonNull
  public final ImageView selectPhotoMask;

  private EditPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppTitleBinding titleBar,
      @NonNull MenuBinding menu, @NonNull ConstraintLayout selectPhotoPanel,
      @NonNull ConstraintLayout showPhotoPanel, @NonNull ContentMaskBinding bubble,
      @NonNull ImageView historyIcon, @NonNull ImageView ideaIcon,
      @NonNull ImageView selectPhotoIcon, @NonNull ImageView selectPhotoMask) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.menu = menu;
    this.selectPhotoPanel = selectPhotoPanel;
    this.showPhotoPanel = showPhotoPanel;
    this.bubble = bubble;
    this.historyIcon = historyIcon;
    this.ideaIcon = ideaIcon;
    this.selectPhotoIcon = selectPhotoIcon;
    this.selectPhotoMask = selectPhotoMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below rather than to the inflater; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_fragment_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appTitle;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      // Declared ahead of the null check but assigned only after it, so the nested bind runs only
      // when the container exists; anything it throws propagates before the remaining IDs are
      // looked up.
      AppTitleBinding titleBar;
      if (titleBarView == null) {
        break missingId;
      }
      titleBar = AppTitleBinding.bind(titleBarView);

      id = R.id.clMenu;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      MenuBinding menu;
      if (menuView == null) {
        break missingId;
      }
      menu = MenuBinding.bind(menuView);

      id = R.id.clSelectPhoto;
      ConstraintLayout selectPhotoPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoPanel == null) {
        break missingId;
      }

      id = R.id.clShowPhoto;
      ConstraintLayout showPhotoPanel = ViewBindings.findChildViewById(rootView, id);
      if (showPhotoPanel == null) {
        break missingId;
      }

      id = R.id.cueBubble;
      View bubbleView = ViewBindings.findChildViewById(rootView, id);
      ContentMaskBinding bubble;
      if (bubbleView == null) {
        break missingId;
      }
      bubble = ContentMaskBinding.bind(bubbleView);

      id = R.id.ivHistory;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.ivIdea;
      ImageView ideaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ideaIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectPhoto;
      ImageView selectPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectPhotoMask;
      ImageView selectPhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoMask == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root must also be a
      // ConstraintLayout, or the cast throws.
      return new EditPhotoBinding((ConstraintLayout) rootView, titleBar, menu, selectPhotoPanel,
          showPhotoPanel, bubble, historyIcon, ideaIcon, selectPhotoIcon, selectPhotoMask);
    }
    // id still holds the ID whose lookup failed, since every break happens right after that ID was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

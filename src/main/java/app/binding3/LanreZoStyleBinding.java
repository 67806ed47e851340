package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.ui.widget.LanreZoColorView;

/**
 * Binding for a brand kit style row. colorShuffle is a nested binding for an included layout
 * rather than a plain view.
 */
public final class LanreZoStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanreZoColorView lanreZoColorView;

  @NonNull
  public final ConstraintLayout colorContainer;

  @NonNull
  public final CardView colorCard;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final EmptyLayoutBinding colorShuffle;

  @NonNull
  public final TextView styleName;

  private LanreZoStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanreZoColorView lanreZoColorView, @NonNull ConstraintLayout colorContainer,
      @NonNull CardView colorCard, @NonNull FrameLayout contentFrame, @NonNull ImageView moreIcon,
      @NonNull ImageView proIcon, @NonNull EmptyLayoutBinding colorShuffle,
      @NonNull TextView styleName) {
    this.rootView = rootView;
    this.lanreZoColorView = lanreZoColorView;
    this.colorContainer = colorContainer;
    this.colorCard = colorCard;
    this.contentFrame = contentFrame;
    this.moreIcon = moreIcon;
    this.proIcon = proIcon;
    this.colorShuffle = colorShuffle;
    this.styleName = styleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in id order. The first missing one ends the search and is reported by
   * resource name.
   */
  @NonNull
  public static LanreZoStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.lanreZoColorView;
      LanreZoColorView lanreZoColorView = ViewBindings.findChildViewById(rootView, id);
      if (lanreZoColorView == null) {
        break missingId;
      }

      id = R.id.clAuto;
      ConstraintLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.cvColor;
      CardView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.llColorShuffle;
      // Looked up as a plain View because it is handed to EmptyLayoutBinding.bind, not stored
      // directly.
      View colorShuffle = ViewBindings.findChildViewById(rootView, id);
      if (colorShuffle == null) {
        break missingId;
      }
      // Runs before tvStyleName is checked, so an exception from the nested bind surfaces ahead of
      // a missing tvStyleName.
      EmptyLayoutBinding binding_colorShuffle = EmptyLayoutBinding.bind(colorShuffle);

      id = R.id.tvStyleName;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root throws ClassCastException only
      // once every child was found.
      return new LanreZoStyleBinding((ConstraintLayout) rootView, lanreZoColorView,
          colorContainer, colorCard, contentFrame, moreIcon, proIcon, binding_colorShuffle,
          styleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

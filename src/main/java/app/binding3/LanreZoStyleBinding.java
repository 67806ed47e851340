/*
 * Wraps a style card laid out in a ConstraintLayout, exposing seven child views and one nested
 * EmptyLayoutBinding as typed fields. bind checks eight ids beneath the root in this order:
 * lanreZoColorView, clAuto, cvColor, flContent, ivMore, ivPro, llColorShuffle, tvStyleName. The
 * first missing id is reported by resource name in a NullPointerException. The llColorShuffle
 * child is bound through EmptyLayoutBinding.bind during the walk, and the root is cast only once
 * every lookup has passed.
 */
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

public final class LanreZoStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanreZoColorView lanreZoColorView;

  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final CardView cvColor;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPro;

  /**
   * Keeps the binding made from the llColorShuffle child rather than that view.
   */
  @NonNull
  public final EmptyLayoutBinding colorShuffle;

  @NonNull
  public final TextView tvStyleName;

  private LanreZoStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanreZoColorView lanreZoColorView, @NonNull ConstraintLayout clAuto,
      @NonNull CardView cvColor, @NonNull FrameLayout contentFrame, @NonNull ImageView ivMore,
      @NonNull ImageView ivPro, @NonNull EmptyLayoutBinding colorShuffle,
      @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.lanreZoColorView = lanreZoColorView;
    this.clAuto = clAuto;
    this.cvColor = cvColor;
    this.contentFrame = contentFrame;
    this.ivMore = ivMore;
    this.ivPro = ivPro;
    this.colorShuffle = colorShuffle;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanreZoStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.lanreZoColorView;
      // The generic lookup is cast to LanreZoColorView at this assignment, so a view of another
      // type under this id throws ClassCastException here.
      LanreZoColorView lanreZoColorView = ViewBindings.findChildViewById(rootView, id);
      if (lanreZoColorView == null) {
        break missingId;
      }

      id = R.id.clAuto;
      ConstraintLayout clAuto = ViewBindings.findChildViewById(rootView, id);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.cvColor;
      CardView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.llColorShuffle;
      View colorShuffle = ViewBindings.findChildViewById(rootView, id);
      if (colorShuffle == null) {
        break missingId;
      }
      // Runs the nested bind before tvStyleName is checked, so anything it throws surfaces first.
      EmptyLayoutBinding binding_colorShuffle = EmptyLayoutBinding.bind(colorShuffle);

      id = R.id.tvStyleName;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Arguments follow lookup order, which matches the constructor's parameter order.
      return new LanreZoStyleBinding((ConstraintLayout) rootView, lanreZoColorView,
          clAuto, cvColor, contentFrame, ivMore, ivPro, binding_colorShuffle,
          tvStyleName);
    }
    // If ivPro and tvStyleName are both absent, the pass stops at ivPro, so only ivPro is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

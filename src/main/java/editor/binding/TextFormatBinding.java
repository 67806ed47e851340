/*
 * Binds a TextFormatView root to the forty-two child views it requires. These are a center view, a
 * constraint Group, thirteen image views each paired by suffix with a RelativeLayout, five text
 * views, and nine views whose names combine Top, Center or Bottom with Left, Center or Right. The
 * static bind method looks up every id in declaration order and leaves a labeled block at the
 * first one not found, throwing a NullPointerException that names it. When all are present it
 * casts the root and passes everything to the private constructor. The instance holds only these
 * final references and no other state.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.textformat.TextFormatView;

/**
 * Implements ViewBinding, so getRoot returns the view the binding was made from. All other public
 * fields are final, non-null and set once through bind.
 */
public final class TextFormatBinding implements ViewBinding {
  @NonNull
  private final TextFormatView rootView;

  /**
   * Bound as a plain View, so bind accepts any view class under the id center.
   */
  @NonNull
  public final View center;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references. It is
   * found by id like any other child, so it must sit in the same tree below the root.
   */
  @NonNull
  public final Group groupListStyle;

  /**
   * First of thirteen ImageViews. Each shares its suffix with one RelativeLayout below, such as
   * ivBold with rlBold. Both are bound separately, so the layout must provide both ids.
   */
  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignNormal;

  @NonNull
  public final ImageView ivAlignOpposite;

  @NonNull
  public final ImageView ivAllCapital;

  @NonNull
  public final ImageView ivAllLowerCapital;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivCaseDefault;

  @NonNull
  public final ImageView ivItalics;

  @NonNull
  public final ImageView ivListNumber;

  @NonNull
  public final ImageView ivListPoint;

  @NonNull
  public final ImageView ivListStyleDefault;

  @NonNull
  public final ImageView ivPreludeCapital;

  @NonNull
  public final ImageView ivUnderLine;

  /**
   * First of thirteen RelativeLayouts. They are typed exactly, so an id moved onto a different
   * container class fails the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAlignCenter;

  @NonNull
  public final RelativeLayout rlAlignNormal;

  @NonNull
  public final RelativeLayout rlAlignOpposite;

  @NonNull
  public final RelativeLayout rlAllCapital;

  @NonNull
  public final RelativeLayout rlAllLowerCapital;

  @NonNull
  public final RelativeLayout rlBold;

  @NonNull
  public final RelativeLayout rlCaseDefault;

  @NonNull
  public final RelativeLayout rlItalics;

  @NonNull
  public final RelativeLayout rlListNumber;

  @NonNull
  public final RelativeLayout rlListPoint;

  @NonNull
  public final RelativeLayout rlListStyleDefault;

  @NonNull
  public final RelativeLayout rlPreludeCapital;

  @NonNull
  public final RelativeLayout rlUnderLine;

  /**
   * The five TextViews are checked after all twenty-six image and RelativeLayout ids, so an absent
   * one is reported only when every earlier id was found.
   */
  @NonNull
  public final TextView tvAlignment;

  @NonNull
  public final TextView tvListStyle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTextCase;

  @NonNull
  public final TextView tvTextStyle;

  /**
   * Nine position views, one for each pairing of Top, Center or Bottom with Left, Center or Right.
   * They are typed as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View vPositionBottomCenter;

  @NonNull
  public final View vPositionBottomLeft;

  @NonNull
  public final View vPositionBottomRight;

  @NonNull
  public final View vPositionCenterCenter;

  @NonNull
  public final View vPositionCenterLeft;

  @NonNull
  public final View vPositionCenterRight;

  @NonNull
  public final View vPositionTopCenter;

  @NonNull
  public final View vPositionTopLeft;

  @NonNull
  public final View vPositionTopRight;

  /**
   * Private; it takes forty-three parameters, the root plus forty-two children, in the same order
   * bind passes them. Many neighbours share a type, so any reordering here must be matched in
   * bind, or views of one type would be swapped without a compile error.
   */
  private TextFormatBinding(@NonNull TextFormatView rootView, @NonNull View center,
      @NonNull Group groupListStyle, @NonNull ImageView ivAlignCenter,
      @NonNull ImageView ivAlignNormal, @NonNull ImageView ivAlignOpposite,
      @NonNull ImageView ivAllCapital, @NonNull ImageView ivAllLowerCapital,
      @NonNull ImageView ivBold, @NonNull ImageView ivCaseDefault, @NonNull ImageView ivItalics,
      @NonNull ImageView ivListNumber, @NonNull ImageView ivListPoint,
      @NonNull ImageView ivListStyleDefault, @NonNull ImageView ivPreludeCapital,
      @NonNull ImageView ivUnderLine, @NonNull RelativeLayout rlAlignCenter,
      @NonNull RelativeLayout rlAlignNormal, @NonNull RelativeLayout rlAlignOpposite,
      @NonNull RelativeLayout rlAllCapital, @NonNull RelativeLayout rlAllLowerCapital,
      @NonNull RelativeLayout rlBold, @NonNull RelativeLayout rlCaseDefault,
      @NonNull RelativeLayout rlItalics, @NonNull RelativeLayout rlListNumber,
      @NonNull RelativeLayout rlListPoint, @NonNull RelativeLayout rlListStyleDefault,
      @NonNull RelativeLayout rlPreludeCapital, @NonNull RelativeLayout rlUnderLine,
      @NonNull TextView tvAlignment, @NonNull TextView tvListStyle, @NonNull TextView tvPosition,
      @NonNull TextView tvTextCase, @NonNull TextView tvTextStyle,
      @NonNull View vPositionBottomCenter, @NonNull View vPositionBottomLeft,
      @NonNull View vPositionBottomRight, @NonNull View vPositionCenterCenter,
      @NonNull View vPositionCenterLeft, @NonNull View vPositionCenterRight,
      @NonNull View vPositionTopCenter, @NonNull View vPositionTopLeft,
      @NonNull View vPositionTopRight) {
    // Plain field copies; no view is touched or configured, so construction has no effect on the
    // hierarchy.
    this.rootView = rootView;
    this.center = center;
    this.groupListStyle = groupListStyle;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignNormal = ivAlignNormal;
    this.ivAlignOpposite = ivAlignOpposite;
    this.ivAllCapital = ivAllCapital;
    this.ivAllLowerCapital = ivAllLowerCapital;
    this.ivBold = ivBold;
    this.ivCaseDefault = ivCaseDefault;
    this.ivItalics = ivItalics;
    this.ivListNumber = ivListNumber;
    this.ivListPoint = ivListPoint;
    this.ivListStyleDefault = ivListStyleDefault;
    this.ivPreludeCapital = ivPreludeCapital;
    this.ivUnderLine = ivUnderLine;
    this.rlAlignCenter = rlAlignCenter;
    this.rlAlignNormal = rlAlignNormal;
    this.rlAlignOpposite = rlAlignOpposite;
    this.rlAllCapital = rlAllCapital;
    this.rlAllLowerCapital = rlAllLowerCapital;
    this.rlBold = rlBold;
    this.rlCaseDefault = rlCaseDefault;
    this.rlItalics = rlItalics;
    this.rlListNumber = rlListNumber;
    this.rlListPoint = rlListPoint;
    this.rlListStyleDefault = rlListStyleDefault;
    this.rlPreludeCapital = rlPreludeCapital;
    this.rlUnderLine = rlUnderLine;
    this.tvAlignment = tvAlignment;
    this.tvListStyle = tvListStyle;
    this.tvPosition = tvPosition;
    this.tvTextCase = tvTextCase;
    this.tvTextStyle = tvTextStyle;
    this.vPositionBottomCenter = vPositionBottomCenter;
    this.vPositionBottomLeft = vPositionBottomLeft;
    this.vPositionBottomRight = vPositionBottomRight;
    this.vPositionCenterCenter = vPositionCenterCenter;
    this.vPositionCenterLeft = vPositionCenterLeft;
    this.vPositionCenterRight = vPositionCenterRight;
    this.vPositionTopCenter = vPositionTopCenter;
    this.vPositionTopLeft = vPositionTopLeft;
    this.vPositionTopRight = vPositionTopRight;
  }

  /**
   * Returns the root typed as TextFormatView, so callers can reach that view's own methods without
   * a cast.
   */
  @Override
  @NonNull
  public TextFormatView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a TextFormatView whose descendants hold all forty-two ids. The cast
   * runs only after every lookup, so a wrong root type with every child present ends in a
   * ClassCastException, not the missing-id message.
   */
  @NonNull
  public static TextFormatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it still names the id that failed.
    int id;
    // Every null check below breaks out of this block, skipping the return, so control reaches the
    // single throw after it.
    missingId: {
      // Lookups follow field declaration order. If center and ivBold are both absent, the first
      // break leaves id at R.id.center and ivBold is never checked.
      id = R.id.center;
      // findChildViewById searches only below the root, so the root's own id cannot satisfy any of
      // these lookups.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The Group is looked up like any view and assigned to a Group variable, so the id must
      // belong to a Group or the cast fails.
      id = R.id.groupListStyle;
      Group groupListStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupListStyle == null) {
        break missingId;
      }

      // All image views are checked before any RelativeLayout. When both ids of a pair are absent,
      // the iv id is the one reported.
      id = R.id.ivAlignCenter;
      ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.ivAlignNormal;
      ImageView ivAlignNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignNormal == null) {
        break missingId;
      }

      id = R.id.ivAlignOpposite;
      ImageView ivAlignOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignOpposite == null) {
        break missingId;
      }

      id = R.id.ivAllCapital;
      ImageView ivAllCapital = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCapital == null) {
        break missingId;
      }

      id = R.id.ivAllLowerCapital;
      ImageView ivAllLowerCapital = ViewBindings.findChildViewById(rootView, id);
      if (ivAllLowerCapital == null) {
        break missingId;
      }

      id = R.id.ivBold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.ivCaseDefault;
      ImageView ivCaseDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseDefault == null) {
        break missingId;
      }

      id = R.id.ivItalics;
      ImageView ivItalics = ViewBindings.findChildViewById(rootView, id);
      if (ivItalics == null) {
        break missingId;
      }

      id = R.id.ivListNumber;
      ImageView ivListNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivListNumber == null) {
        break missingId;
      }

      id = R.id.ivListPoint;
      ImageView ivListPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivListPoint == null) {
        break missingId;
      }

      id = R.id.ivListStyleDefault;
      ImageView ivListStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivListStyleDefault == null) {
        break missingId;
      }

      id = R.id.ivPreludeCapital;
      ImageView ivPreludeCapital = ViewBindings.findChildViewById(rootView, id);
      if (ivPreludeCapital == null) {
        break missingId;
      }

      id = R.id.ivUnderLine;
      ImageView ivUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderLine == null) {
        break missingId;
      }

      // RelativeLayout lookups start only after all thirteen image views were found.
      id = R.id.rlAlignCenter;
      RelativeLayout rlAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlAlignCenter == null) {
        break missingId;
      }

      id = R.id.rlAlignNormal;
      RelativeLayout rlAlignNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlAlignNormal == null) {
        break missingId;
      }

      id = R.id.rlAlignOpposite;
      RelativeLayout rlAlignOpposite = ViewBindings.findChildViewById(rootView, id);
      if (rlAlignOpposite == null) {
        break missingId;
      }

      id = R.id.rlAllCapital;
      RelativeLayout rlAllCapital = ViewBindings.findChildViewById(rootView, id);
      if (rlAllCapital == null) {
        break missingId;
      }

      id = R.id.rlAllLowerCapital;
      RelativeLayout rlAllLowerCapital = ViewBindings.findChildViewById(rootView, id);
      if (rlAllLowerCapital == null) {
        break missingId;
      }

      id = R.id.rlBold;
      RelativeLayout rlBold = ViewBindings.findChildViewById(rootView, id);
      if (rlBold == null) {
        break missingId;
      }

      id = R.id.rlCaseDefault;
      RelativeLayout rlCaseDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlCaseDefault == null) {
        break missingId;
      }

      id = R.id.rlItalics;
      RelativeLayout rlItalics = ViewBindings.findChildViewById(rootView, id);
      if (rlItalics == null) {
        break missingId;
      }

      id = R.id.rlListNumber;
      RelativeLayout rlListNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlListNumber == null) {
        break missingId;
      }

      id = R.id.rlListPoint;
      RelativeLayout rlListPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlListPoint == null) {
        break missingId;
      }

      id = R.id.rlListStyleDefault;
      RelativeLayout rlListStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlListStyleDefault == null) {
        break missingId;
      }

      id = R.id.rlPreludeCapital;
      RelativeLayout rlPreludeCapital = ViewBindings.findChildViewById(rootView, id);
      if (rlPreludeCapital == null) {
        break missingId;
      }

      id = R.id.rlUnderLine;
      RelativeLayout rlUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (rlUnderLine == null) {
        break missingId;
      }

      // Text views come after the twenty-six iv and rl ids, in alphabetical order of their suffix.
      id = R.id.tvAlignment;
      TextView tvAlignment = ViewBindings.findChildViewById(rootView, id);
      if (tvAlignment == null) {
        break missingId;
      }

      id = R.id.tvListStyle;
      TextView tvListStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvListStyle == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTextCase;
      TextView tvTextCase = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCase == null) {
        break missingId;
      }

      id = R.id.tvTextStyle;
      TextView tvTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyle == null) {
        break missingId;
      }

      // Position views are checked in alphabetical order of their suffix: Bottom before Center
      // before Top, and within each, Center before Left before Right.
      id = R.id.vPositionBottomCenter;
      View vPositionBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (vPositionBottomCenter == null) {
        break missingId;
      }

      id = R.id.vPositionBottomLeft;
      View vPositionBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPositionBottomLeft == null) {
        break missingId;
      }

      id = R.id.vPositionBottomRight;
      View vPositionBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (vPositionBottomRight == null) {
        break missingId;
      }

      id = R.id.vPositionCenterCenter;
      View vPositionCenterCenter = ViewBindings.findChildViewById(rootView, id);
      if (vPositionCenterCenter == null) {
        break missingId;
      }

      id = R.id.vPositionCenterLeft;
      View vPositionCenterLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPositionCenterLeft == null) {
        break missingId;
      }

      id = R.id.vPositionCenterRight;
      View vPositionCenterRight = ViewBindings.findChildViewById(rootView, id);
      if (vPositionCenterRight == null) {
        break missingId;
      }

      id = R.id.vPositionTopCenter;
      View vPositionTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (vPositionTopCenter == null) {
        break missingId;
      }

      id = R.id.vPositionTopLeft;
      View vPositionTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPositionTopLeft == null) {
        break missingId;
      }

      // This is the last check, so a failure here means all forty-one earlier ids were present.
      id = R.id.vPositionTopRight;
      View vPositionTopRight = ViewBindings.findChildViewById(rootView, id);
      if (vPositionTopRight == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Neighbours such as the nine
      // plain Views share a type, so a swapped pair would still compile.
      return new TextFormatBinding((TextFormatView) rootView, center, groupListStyle, ivAlignCenter,
          ivAlignNormal, ivAlignOpposite, ivAllCapital, ivAllLowerCapital, ivBold, ivCaseDefault,
          ivItalics, ivListNumber, ivListPoint, ivListStyleDefault, ivPreludeCapital, ivUnderLine,
          rlAlignCenter, rlAlignNormal, rlAlignOpposite, rlAllCapital, rlAllLowerCapital, rlBold,
          rlCaseDefault, rlItalics, rlListNumber, rlListPoint, rlListStyleDefault,
          rlPreludeCapital, rlUnderLine, tvAlignment, tvListStyle, tvPosition, tvTextCase,
          tvTextStyle, vPositionBottomCenter, vPositionBottomLeft, vPositionBottomRight,
          vPositionCenterCenter, vPositionCenterLeft, vPositionCenterRight, vPositionTopCenter,
          vPositionTopLeft, vPositionTopRight);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // failed id, so an absent rlItalics produces a message ending in id/rlItalics.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked exception means callers need no try block, and an incomplete layout
    // fails at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

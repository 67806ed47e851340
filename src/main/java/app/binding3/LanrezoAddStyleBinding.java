/*
 * Inflates or binds the add-style fragment layout and exposes its required children as final
 * fields next to the ConstraintLayout root. The inflate overloads create the tree and pass it to
 * bind. bind resolves each id in a fixed order and either returns a populated instance or throws
 * NullPointerException naming the first missing id. Field names do not always follow the id names,
 * so the id each field comes from is noted at its lookup.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Binds R.layout.lanrezo_fragment_add_style. It has a title bar, a style name input, and three
 * font rows (title, subtitle, content), each with a clear icon, a label and a tip. It also has a
 * color list and warning texts, and all 26 child views are required.
 */
public final class LanrezoAddStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object, the one passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * One of three font rows, bound from R.id.llContentFont and typed as ConstraintLayout, so a view
   * of another type there throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout contentFont;

  @NonNull
  public final ImageView contentFontClear;

  @NonNull
  public final TextView contentFontLabel;

  @NonNull
  public final TextView contentFontTip;

  @NonNull
  public final EpoxyRecyclerView addColorList;

  @NonNull
  public final TextView addColorWarn;

  @NonNull
  public final TextView addNameWarn;

  @NonNull
  public final TextView addTitleWarn;

  @NonNull
  public final TextView create;

  /**
   * The style name input, bound from R.id.etStyleName; the TextView at R.id.tvStyleName goes to
   * styleNameLabel instead.
   */
  @NonNull
  public final EditText styleName;

  @NonNull
  public final ConstraintLayout subtitleFont;

  @NonNull
  public final ImageView subtitleFontClear;

  @NonNull
  public final TextView subtitleFontLabel;

  @NonNull
  public final TextView subtitleFontTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ConstraintLayout titleFont;

  @NonNull
  public final ImageView titleFontClear;

  @NonNull
  public final TextView titleFontLabel;

  @NonNull
  public final TextView titleFontTip;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView colorAddCount;

  @NonNull
  public final TextView font;

  @NonNull
  public final TextView readImage;

  @NonNull
  public final TextView styleNameLabel;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup has returned a view.
   */
  private LanrezoAddStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout contentFont, @NonNull ImageView contentFontClear,
      @NonNull TextView contentFontLabel, @NonNull TextView contentFontTip,
      @NonNull EpoxyRecyclerView addColorList, @NonNull TextView addColorWarn,
      @NonNull TextView addNameWarn, @NonNull TextView addTitleWarn, @NonNull TextView create,
      @NonNull EditText styleName, @NonNull ConstraintLayout subtitleFont,
      @NonNull ImageView subtitleFontClear, @NonNull TextView subtitleFontLabel,
      @NonNull TextView subtitleFontTip, @NonNull TextView title,
      @NonNull RelativeLayout titleBar, @NonNull ConstraintLayout titleFont,
      @NonNull ImageView titleFontClear, @NonNull TextView titleFontLabel,
      @NonNull TextView titleFontTip, @NonNull TextView color, @NonNull TextView colorAddCount,
      @NonNull TextView font, @NonNull TextView readImage, @NonNull TextView styleNameLabel) {
    this.rootView = rootView;
    this.back = back;
    this.contentFont = contentFont;
    this.contentFontClear = contentFontClear;
    this.contentFontLabel = contentFontLabel;
    this.contentFontTip = contentFontTip;
    this.addColorList = addColorList;
    this.addColorWarn = addColorWarn;
    this.addNameWarn = addNameWarn;
    this.addTitleWarn = addTitleWarn;
    this.create = create;
    this.styleName = styleName;
    this.subtitleFont = subtitleFont;
    this.subtitleFontClear = subtitleFontClear;
    this.subtitleFontLabel = subtitleFontLabel;
    this.subtitleFontTip = subtitleFontTip;
    this.title = title;
    this.titleBar = titleBar;
    this.titleFont = titleFont;
    this.titleFontClear = titleFontClear;
    this.titleFontLabel = titleFontLabel;
    this.titleFontTip = titleFontTip;
    this.color = color;
    this.colorAddCount = colorAddCount;
    this.font = font;
    this.readImage = readImage;
    this.styleNameLabel = styleNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LanrezoAddStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanrezoAddStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for the root's layout params
    // while still returning the inflated root. With true it would return parent instead, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.lanrezo_fragment_add_style, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's root is the inflated view whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts a view inflated from the add-style layout; a root that lacks any one of the required
   * ids fails instead of returning a partial binding.
   */
  @NonNull
  public static LanrezoAddStyleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Lookups run in id-name order, not field order, so when several views are missing only the
    // first in this order is reported. For example, with both ivBack and tvTitle gone, the message
    // names ivBack.
    missingId: {
      id = R.id.etStyleName;
      // The returned view is cast to the local's declared type, so a view of another type at this
      // id throws ClassCastException here rather than counting as missing.
      EditText styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivContentFontClear;
      ImageView contentFontClear = ViewBindings.findChildViewById(rootView, id);
      if (contentFontClear == null) {
        break missingId;
      }

      id = R.id.ivSubtitleFontClear;
      ImageView subtitleFontClear = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFontClear == null) {
        break missingId;
      }

      id = R.id.ivTitleFontClear;
      ImageView titleFontClear = ViewBindings.findChildViewById(rootView, id);
      if (titleFontClear == null) {
        break missingId;
      }

      // The three font-row containers, fields contentFont, subtitleFont and titleFont, come from
      // the ll-prefixed ids in this and the next two steps.
      id = R.id.llContentFont;
      ConstraintLayout contentFont = ViewBindings.findChildViewById(rootView, id);
      if (contentFont == null) {
        break missingId;
      }

      id = R.id.llSubtitleFont;
      ConstraintLayout subtitleFont = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFont == null) {
        break missingId;
      }

      id = R.id.llTitleFont;
      ConstraintLayout titleFont = ViewBindings.findChildViewById(rootView, id);
      if (titleFont == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rvAddColorList;
      // bind only stores the Epoxy list; no adapter or controller is attached to it here.
      EpoxyRecyclerView addColorList = ViewBindings.findChildViewById(rootView, id);
      if (addColorList == null) {
        break missingId;
      }

      id = R.id.tvAddColorWarn;
      TextView addColorWarn = ViewBindings.findChildViewById(rootView, id);
      if (addColorWarn == null) {
        break missingId;
      }

      id = R.id.tvAddNameWarn;
      TextView addNameWarn = ViewBindings.findChildViewById(rootView, id);
      if (addNameWarn == null) {
        break missingId;
      }

      id = R.id.tvAddTitleWarn;
      TextView addTitleWarn = ViewBindings.findChildViewById(rootView, id);
      if (addTitleWarn == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.tvColorAddCount;
      TextView colorAddCount = ViewBindings.findChildViewById(rootView, id);
      if (colorAddCount == null) {
        break missingId;
      }

      // tvContentFont fills contentFontLabel, leaving the name contentFont for the row container;
      // tvSubtitleFont and tvTitleFont follow the same rule.
      id = R.id.tvContentFont;
      TextView contentFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentFontLabel == null) {
        break missingId;
      }

      id = R.id.tvContentFontTip;
      TextView contentFontTip = ViewBindings.findChildViewById(rootView, id);
      if (contentFontTip == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      id = R.id.tvReadImage;
      TextView readImage = ViewBindings.findChildViewById(rootView, id);
      if (readImage == null) {
        break missingId;
      }

      // tvStyleName fills styleNameLabel, because styleName already holds the EditText from
      // etStyleName.
      id = R.id.tvStyleName;
      TextView styleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (styleNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitleFont;
      TextView subtitleFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFontLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitleFontTip;
      TextView subtitleFontTip = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFontTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitleFont;
      TextView titleFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleFontLabel == null) {
        break missingId;
      }

      id = R.id.tvTitleFontTip;
      TextView titleFontTip = ViewBindings.findChildViewById(rootView, id);
      if (titleFontTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, not the lookup order. Most of
      // them are TextViews, so swapping two would still compile and bind the wrong view to a
      // field.
      return new LanrezoAddStyleBinding((ConstraintLayout) rootView, back, contentFont,
          contentFontClear, contentFontLabel, contentFontTip, addColorList, addColorWarn,
          addNameWarn, addTitleWarn, create, styleName, subtitleFont, subtitleFontClear,
          subtitleFontLabel, subtitleFontTip, title, titleBar, titleFont, titleFontClear,
          titleFontLabel, titleFontTip, color, colorAddCount, font, readImage, styleNameLabel);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

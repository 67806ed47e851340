/*
 * Resolves twenty-one required views of the lanrezo_activity_font_presets layout under a
 * LinearLayout root and exposes them as public final fields. Two inflate overloads build the tree
 * and end in bind, which checks the children in a fixed order and stops at the first one absent.
 * The fields fall into three groups: the back ImageView with four TextViews, eight item TextViews,
 * and four pairs that each join a slider with an EditText.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.editorwidget.subtitle.textspacing.BidirectionalSeekBar;
import com.fendevan.flowmaterial.R;

/**
 * Views of lanrezo_activity_font_presets: the brand kit's font preset screen (FontPresetsActivity). Every lookup must succeed, or bind throws.
 */
public final class FontPresetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final TextView textSkip;

  /**
   * Typed TextView despite the ib prefix, so only TextView methods are reachable. A view of
   * another type under this id fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextView ibDone;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPreviews;

  /**
   * The eight item TextViews, from itemBold to itemLower, are bound in field order, so the first
   * missing one in that run is the one reported.
   */
  @NonNull
  public final TextView itemBold;

  @NonNull
  public final TextView itemItalic;

  @NonNull
  public final TextView itemUnderLine;

  @NonNull
  public final TextView itemVertical;

  @NonNull
  public final TextView itemOriginal;

  @NonNull
  public final TextView itemUpper;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemLower;

  /**
   * Text size and paragraph spacing use the platform SeekBar, while line and letter spacing use
   * BidirectionalSeekBar. Each slider is followed by the EditText for the same setting.
   */
  @NonNull
  public final SeekBar seekTextSize;

  @NonNull
  public final EditText etTextSize;

  /**
   * BidirectionalSeekBar is not a platform class; bind needs the view with this id to be of that
   * type.
   */
  @NonNull
  public final BidirectionalSeekBar seekLineSpacing;

  @NonNull
  public final EditText etLineSpacing;

  @NonNull
  public final BidirectionalSeekBar seekLetterSpacing;

  @NonNull
  public final EditText etLetterSpacing;

  @NonNull
  public final SeekBar seekParagraphSpacing;

  @NonNull
  public final EditText etParagraphSpacing;

  /**
   * Private, so the only way in is through bind with all twenty-one views already found.
   */
  private FontPresetsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibBack, @NonNull TextView textSkip, @NonNull TextView ibDone, @NonNull TextView textName, @NonNull TextView textPreviews, @NonNull TextView itemBold, @NonNull TextView itemItalic, @NonNull TextView itemUnderLine, @NonNull TextView itemVertical, @NonNull TextView itemOriginal, @NonNull TextView itemUpper, @NonNull TextView itemTitle, @NonNull TextView itemLower, @NonNull SeekBar seekTextSize, @NonNull EditText etTextSize, @NonNull BidirectionalSeekBar seekLineSpacing, @NonNull EditText etLineSpacing, @NonNull BidirectionalSeekBar seekLetterSpacing, @NonNull EditText etLetterSpacing, @NonNull SeekBar seekParagraphSpacing, @NonNull EditText etParagraphSpacing) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.textSkip = textSkip;
    this.ibDone = ibDone;
    this.textName = textName;
    this.textPreviews = textPreviews;
    this.itemBold = itemBold;
    this.itemItalic = itemItalic;
    this.itemUnderLine = itemUnderLine;
    this.itemVertical = itemVertical;
    this.itemOriginal = itemOriginal;
    this.itemUpper = itemUpper;
    this.itemTitle = itemTitle;
    this.itemLower = itemLower;
    this.seekTextSize = seekTextSize;
    this.etTextSize = etTextSize;
    this.seekLineSpacing = seekLineSpacing;
    this.etLineSpacing = etLineSpacing;
    this.seekLetterSpacing = seekLetterSpacing;
    this.etLetterSpacing = etLetterSpacing;
    this.seekParagraphSpacing = seekParagraphSpacing;
    this.etParagraphSpacing = etParagraphSpacing;
  }

  /**
   * Returns the root narrowed to LinearLayout, the same object bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no parent to
   * build layout params from.
   */
  @NonNull
  public static FontPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontPresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent, and the
    // actual attach is done below. That step throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.lanrezo_activity_font_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontPresetsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, and a break leaves the block with it set. For instance, it
    // holds R.id.seekLineSpacing when every view up to etTextSize was found but that slider was
    // not.
    int id;
    missingId: {
      id = R.id.ibBack;
      // Each lookup searches rootView's children by id and yields null on no match, which the
      // following check turns into a break.
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.textSkip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.ibDone;
      TextView ibDone = ViewBindings.findChildViewById(rootView, id);
      if (ibDone == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPreviews;
      TextView textPreviews = ViewBindings.findChildViewById(rootView, id);
      if (textPreviews == null) {
        break missingId;
      }

      id = R.id.itemBold;
      TextView itemBold = ViewBindings.findChildViewById(rootView, id);
      if (itemBold == null) {
        break missingId;
      }

      id = R.id.itemItalic;
      TextView itemItalic = ViewBindings.findChildViewById(rootView, id);
      if (itemItalic == null) {
        break missingId;
      }

      id = R.id.itemUnderLine;
      TextView itemUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderLine == null) {
        break missingId;
      }

      id = R.id.itemVertical;
      TextView itemVertical = ViewBindings.findChildViewById(rootView, id);
      if (itemVertical == null) {
        break missingId;
      }

      id = R.id.itemOriginal;
      TextView itemOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginal == null) {
        break missingId;
      }

      id = R.id.itemUpper;
      TextView itemUpper = ViewBindings.findChildViewById(rootView, id);
      if (itemUpper == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemLower;
      TextView itemLower = ViewBindings.findChildViewById(rootView, id);
      if (itemLower == null) {
        break missingId;
      }

      // From here the four settings are checked slider first, then EditText, so a layout missing
      // both seekTextSize and etTextSize reports seekTextSize.
      id = R.id.seekTextSize;
      SeekBar seekTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTextSize == null) {
        break missingId;
      }

      id = R.id.etTextSize;
      EditText etTextSize = ViewBindings.findChildViewById(rootView, id);
      if (etTextSize == null) {
        break missingId;
      }

      id = R.id.seekLineSpacing;
      BidirectionalSeekBar seekLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLineSpacing == null) {
        break missingId;
      }

      id = R.id.etLineSpacing;
      EditText etLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (etLineSpacing == null) {
        break missingId;
      }

      id = R.id.seekLetterSpacing;
      BidirectionalSeekBar seekLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLetterSpacing == null) {
        break missingId;
      }

      id = R.id.etLetterSpacing;
      EditText etLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (etLetterSpacing == null) {
        break missingId;
      }

      id = R.id.seekParagraphSpacing;
      SeekBar seekParagraphSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekParagraphSpacing == null) {
        break missingId;
      }

      id = R.id.etParagraphSpacing;
      EditText etParagraphSpacing = ViewBindings.findChildViewById(rootView, id);
      if (etParagraphSpacing == null) {
        break missingId;
      }

      // All twenty-one lookups passed; the cast throws ClassCastException when the root view is
      // not a LinearLayout.
      return new FontPresetsBinding((LinearLayout) rootView, ibBack, textSkip, ibDone, textName, textPreviews, itemBold, itemItalic, itemUnderLine, itemVertical, itemOriginal, itemUpper, itemTitle, itemLower, seekTextSize, etTextSize, seekLineSpacing, etLineSpacing, seekLetterSpacing, etLetterSpacing, seekParagraphSpacing, etParagraphSpacing);
    }
    // The message carries the full resource name from getResourceName, in package:type/name form,
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

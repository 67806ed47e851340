/*
 * Binds a screen whose ConstraintLayout root holds a nested ChangeAllFontBinding, two custom font
 * layouts and a ViewFlipper. It can be inflated from editor_subtitle_font_home through inflate,
 * which ends in bind, or bound from an existing view. bind finds each child by id and fails on the
 * first missing one. It wraps the clChangeAllFont view in its own binding.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontContentLayout;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontSearchLayout;

public final class SubtitleFontHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeAllFontBinding changeAllFont;

  @NonNull
  public final SubtitleFontContentLayout contentLayout;

  @NonNull
  public final SubtitleFontSearchLayout searchLayout;

  @NonNull
  public final ViewFlipper flipper;

  private SubtitleFontHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeAllFontBinding changeAllFont,
      @NonNull SubtitleFontContentLayout contentLayout,
      @NonNull SubtitleFontSearchLayout searchLayout, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.changeAllFont = changeAllFont;
    this.contentLayout = contentLayout;
    this.searchLayout = searchLayout;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleFontHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. A given parent still
    // shapes the root's layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.editor_subtitle_font_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleFontHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clChangeAllFont;
      View clChangeAllFont = ViewBindings.findChildViewById(rootView, id);
      if (clChangeAllFont == null) {
        break missingId;
      }
      // Only the presence of clChangeAllFont is checked here. The found view is then passed to
      // ChangeAllFontBinding.bind, and the field holds that binding rather than the view.
      ChangeAllFontBinding changeAllFont = ChangeAllFontBinding.bind(clChangeAllFont);

      id = R.id.contentLayout;
      SubtitleFontContentLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SubtitleFontSearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // vfSubtitle is checked last, so it is reported only if the three views before it were
      // found.
      id = R.id.vfSubtitle;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new SubtitleFontHomeBinding((ConstraintLayout) rootView, changeAllFont, contentLayout,
          searchLayout, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

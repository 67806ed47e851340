/*
 * Binds the subtitle input layout: two SubtitleInputEditView fields, a SubtitleInputListLayout and
 * a nested layout, all under a ConstraintLayout root. inflate() builds the tree and passes it to
 * bind(). bind() looks up each child by id and wraps the view found for the nested layout in its
 * own SimpleLayoutBinding. The first missing id raises a NullPointerException naming it.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.input.list.SubtitleInputListLayout;
import com.fendevan.videogenerator.subtitle.text.SubtitleInputEditView;

public final class SubtitleInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SubtitleInputEditView etTextInput1;

  @NonNull
  public final SubtitleInputEditView etTextInput2;

  @NonNull
  public final SubtitleInputListLayout listLayout;

  /**
   * Holds a child binding rather than a view, so the nested layout's views are reached one level
   * down through it.
   */
  @NonNull
  public final SimpleLayoutBinding simpleLayout;

  private SubtitleInputBinding(@NonNull ConstraintLayout root,
      @NonNull SubtitleInputEditView etTextInput1, @NonNull SubtitleInputEditView etTextInput2,
      @NonNull SubtitleInputListLayout listLayout, @NonNull SimpleLayoutBinding simpleLayout) {
    this.root = root;
    this.etTextInput1 = etTextInput1;
    this.etTextInput2 = etTextInput2;
    this.listLayout = listLayout;
    this.simpleLayout = simpleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind() needs; the
    // explicit addView then attaches it when asked.
    View root = inflater.inflate(R.layout.editor_subtitle_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.etTextInput1;
      SubtitleInputEditView etTextInput1 = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput1 == null) {
        break missingId;
      }

      id = R.id.etTextInput2;
      SubtitleInputEditView etTextInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput2 == null) {
        break missingId;
      }

      id = R.id.listLayout;
      SubtitleInputListLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.simpleLayout;
      // Looked up as a plain View because it is only handed to SimpleLayoutBinding.bind; an
      // exception from that nested bind propagates out of this method instead of reaching the
      // missing-id message below.
      View simpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleLayout == null) {
        break missingId;
      }
      SimpleLayoutBinding simpleLayoutBinding = SimpleLayoutBinding.bind(simpleLayout);

      return new SubtitleInputBinding((ConstraintLayout) rootView, etTextInput1, etTextInput2,
          listLayout, simpleLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

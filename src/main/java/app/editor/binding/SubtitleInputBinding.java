/*
 * Binds editor_subtitle_input_layout, whose ConstraintLayout root holds two SubtitleInputEditView
 * fields, a SubtitleInputListLayout and a view under id simpleLayout. bind finds each by id in
 * order and throws a NullPointerException naming the first missing id. The simpleLayout view is
 * then passed to SimpleLayoutBinding.bind, and the field keeps that nested binding rather than the
 * view.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.videogenerator.subtitle.text.SubtitleInputEditView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.input.list.SubtitleInputListLayout;

public final class SubtitleInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubtitleInputEditView etTextInput1;

  @NonNull
  public final SubtitleInputEditView etTextInput2;

  @NonNull
  public final SubtitleInputListLayout listLayout;

  /**
   * Holds the binding returned by SimpleLayoutBinding.bind for the view under id simpleLayout, not
   * that view itself.
   */
  @NonNull
  public final SimpleLayoutBinding simpleLayout;

  private SubtitleInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubtitleInputEditView etTextInput1, @NonNull SubtitleInputEditView etTextInput2,
      @NonNull SubtitleInputListLayout listLayout, @NonNull SimpleLayoutBinding simpleLayout) {
    this.rootView = rootView;
    this.etTextInput1 = etTextInput1;
    this.etTextInput2 = etTextInput2;
    this.listLayout = listLayout;
    this.simpleLayout = simpleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.editor_subtitle_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleInputBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw, with id naming the failed lookup.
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
      // Found as a plain View, so any view class is accepted here; only its presence is checked.
      View simpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent simpleLayout is reported with its own id;
      // anything SimpleLayoutBinding.bind throws leaves this method uncaught.
      SimpleLayoutBinding binding_simpleLayout = SimpleLayoutBinding.bind(simpleLayout);

      // The root is cast only after every lookup and the nested bind have succeeded.
      return new SubtitleInputBinding((ConstraintLayout) rootView, etTextInput1, etTextInput2,
          listLayout, binding_simpleLayout);
    }
    // A missing listLayout, for example, yields a message ending in ":id/listLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the five views of an input layout that is already inflated. There is no inflate here, so
 * the caller passes in a root it already has, such as the view of an included layout. The root is
 * kept as a plain View, so any root type is accepted. As in the other bindings, bind throws on the
 * first missing child instead of returning a partial binding.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

/**
 * The single-line text input that SubtitleInputBinding includes under R.id.simpleLayout: the
 * field, its container, the clear and fill-screen toggle buttons, and the placeholder whose height
 * SubtitleInputLayout animates.
 */
public final class SimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText etTextNewInput;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ImageView toggleImage;

  /**
   * Several field names differ from their ids: clearButton comes from ivNewInputClear,
   * inputContainer from flTextNewInput, and toggleImage from ivExpand.
   */
  private SimpleLayoutBinding(@NonNull View rootView, @NonNull ImageView clearButton,
      @NonNull EditText etTextNewInput, @NonNull FrameLayout inputContainer,
      @NonNull View placeholderView, @NonNull ImageView toggleImage) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.etTextNewInput = etTextNewInput;
    this.inputContainer = inputContainer;
    this.placeholderView = placeholderView;
    this.toggleImage = toggleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before every search means a break leaves it set to the view that failed. For
    // example, a missing ivExpand is reported by that resource name.
    missingId: {
      id = R.id.ivNewInputClear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.etTextNewInput;
      EditText etTextNewInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextNewInput == null) {
        break missingId;
      }

      id = R.id.flTextNewInput;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      // No cast is made, because the root is stored as a plain View.
      return new SimpleLayoutBinding(rootView, clearButton, etTextNewInput, inputContainer,
          placeholderView, toggleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is a NullPointerException that carries the missing view's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

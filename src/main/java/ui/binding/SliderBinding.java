/*
 * Binds the four children of an FrvSlider root: a value text view, a help icon, an FrvTickSeekBar
 * and a title. bind checks etValue, ivHelp, sbValue and tvTitle in that order. It throws a
 * NullPointerException naming the first one not found. getRoot returns the root with its FrvSlider
 * type.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;
import com.fendevan.ai.ui.widget.FrvSlider;
import com.fendevan.ai.ui.widget.FrvTickSeekBar;

public final class SliderBinding implements ViewBinding {
  @NonNull
  private final FrvSlider rootView;

  /**
   * Found under etValue but held as TextView, so any TextView subclass, an EditText included,
   * fits.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final FrvTickSeekBar seekBar;

  @NonNull
  public final TextView titleText;

  private SliderBinding(@NonNull FrvSlider rootView, @NonNull TextView valueText,
      @NonNull ImageView helpIcon, @NonNull FrvTickSeekBar seekBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.helpIcon = helpIcon;
    this.seekBar = seekBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrvSlider getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.etValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // The element with ID sbValue must be an FrvTickSeekBar, or the assignment from the lookup
      // throws ClassCastException.
      id = R.id.sbValue;
      FrvTickSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be an FrvSlider for this cast to succeed.
      return new SliderBinding((FrvSlider) rootView, valueText, helpIcon, seekBar, titleText);
    }
    // id is the first of the four IDs whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the color swatch layout, whose LinearLayout root is exposed both through
 * getRoot and as the field layout, alongside ten required swatch views. bind casts the root first,
 * then resolves viewColor1 to viewColor10. It either builds the binding or throws
 * NullPointerException naming the first id that was missing. Only the three-argument inflate is
 * offered, so callers must pass a parent, which may be null, and an attach flag.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

/**
 * Holds the views of R.layout.lanrezo_color: a LinearLayout root and ten color swatch views, all
 * of which must be present.
 */
public final class LanrezoColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the root in twice.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View viewColor1;

  /**
   * Fields, constructor parameters and lookups run 1, 10, then 2 through 9, which is the string
   * order of the names.
   */
  @NonNull
  public final View viewColor10;

  @NonNull
  public final View viewColor2;

  @NonNull
  public final View viewColor3;

  @NonNull
  public final View viewColor4;

  @NonNull
  public final View viewColor5;

  @NonNull
  public final View viewColor6;

  @NonNull
  public final View viewColor7;

  @NonNull
  public final View viewColor8;

  @NonNull
  public final View viewColor9;

  private LanrezoColorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull View viewColor1, @NonNull View viewColor10, @NonNull View viewColor2,
      @NonNull View viewColor3, @NonNull View viewColor4, @NonNull View viewColor5,
      @NonNull View viewColor6, @NonNull View viewColor7, @NonNull View viewColor8,
      @NonNull View viewColor9) {
    this.rootView = rootView;
    this.layout = layout;
    this.viewColor1 = viewColor1;
    this.viewColor10 = viewColor10;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewColor4 = viewColor4;
    this.viewColor5 = viewColor5;
    this.viewColor6 = viewColor6;
    this.viewColor7 = viewColor7;
    this.viewColor8 = viewColor8;
    this.viewColor9 = viewColor9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanrezoColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout itself, which bind requires; attaching
    // here instead would return parent.
    View root = inflater.inflate(R.layout.lanrezo_color, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanrezoColorBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with a missing-id error.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    // Because lookups follow string order, if both viewColor10 and viewColor2 are missing, the
    // message names viewColor10, the earlier check.
    missingId: {
      id = R.id.viewColor1;
      // Swatches are plain Views, so a view of any type at these ids is accepted.
      View viewColor1 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor1 == null) {
        break missingId;
      }

      id = R.id.viewColor10;
      View viewColor10 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor10 == null) {
        break missingId;
      }

      id = R.id.viewColor2;
      View viewColor2 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor2 == null) {
        break missingId;
      }

      id = R.id.viewColor3;
      View viewColor3 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor3 == null) {
        break missingId;
      }

      id = R.id.viewColor4;
      View viewColor4 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor4 == null) {
        break missingId;
      }

      id = R.id.viewColor5;
      View viewColor5 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor5 == null) {
        break missingId;
      }

      id = R.id.viewColor6;
      View viewColor6 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor6 == null) {
        break missingId;
      }

      id = R.id.viewColor7;
      View viewColor7 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor7 == null) {
        break missingId;
      }

      id = R.id.viewColor8;
      View viewColor8 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor8 == null) {
        break missingId;
      }

      id = R.id.viewColor9;
      View viewColor9 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor9 == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in layout.
      return new LanrezoColorBinding((LinearLayout) rootView, layout, viewColor1, viewColor10,
          viewColor2, viewColor3, viewColor4, viewColor5, viewColor6, viewColor7, viewColor8,
          viewColor9);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the history header layout and wraps its two text views in final fields, implementing
 * ViewBinding. Both inflate overloads end in bind, which looks up each child by id in turn. It
 * then either builds the binding or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Instances come only from bind, so any binding that exists holds both text views as non-null
 * references.
 */
public final class AiItemHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPrefix;

  @NonNull
  public final TextView textSuffix;

  private AiItemHistoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textPrefix, @NonNull TextView textSuffix) {
    this.rootView = rootView;
    this.textPrefix = textPrefix;
    this.textSuffix = textSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // false and done by hand below, so the View returned and bound is the layout's own root.
    View root = inflater.inflate(R.layout.ai_layout_item_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemHistoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textPrefix;
      TextView textPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textPrefix == null) {
        break missingId;
      }

      id = R.id.textSuffix;
      TextView textSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textSuffix == null) {
        break missingId;
      }

      return new AiItemHistoryHeaderBinding((LinearLayout) rootView, textPrefix, textSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

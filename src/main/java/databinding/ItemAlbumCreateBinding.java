/*
 * Binds the item_album_create layout. inflate creates the ConstraintLayout, optionally attaches
 * it, and hands it to bind. bind resolves ivAlbum and then flSelected. If either is absent, bind
 * throws a NullPointerException with the missing ID's resource name instead of returning.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.filter.R;

/**
 * Typed view references for item_album_create. bind is the only way to construct an instance, so every
 * field is non-null.
 */
public final class ItemAlbumCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final FrameLayout flSelected;

  private ItemAlbumCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlbum, @NonNull FrameLayout flSelected) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.flSelected = flSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params without attaching it. Attachment
    // happens below only when asked, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_album_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      // This is reached only when ivAlbum was found. If flSelected is then missing, id holds
      // R.id.flSelected and the message names it.
      id = R.id.flSelected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemAlbumCreateBinding((ConstraintLayout) rootView, ivAlbum, flSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the album edit layout to typed fields so callers reach them without repeated
 * lookups. inflate builds R.layout.activity_filter_album_edit and hands the root to bind. bind
 * looks up each required child by ID in a fixed order and constructs the binding only when all
 * nine are found. A missing child ends the search at that ID and throws a NullPointerException
 * naming its resource, so the first absent view in lookup order is the one reported.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;

import org.raphets.roundimageview.RoundImageView;

public final class AlbumEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final FrameLayout flRename;

  @NonNull
  public final RoundImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  private AlbumEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRename,
      @NonNull FrameLayout flRename, @NonNull RoundImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull RelativeLayout rlTitleBar,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvDelete, @NonNull TextView tvSave) {
    this.root = rootView;
    this.etRename = etRename;
    this.flRename = flRename;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rlTitleBar = rlTitleBar;
    this.rvList = rvList;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand. With attachToParent true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_filter_album_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumEditBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labeled block gives every failed lookup one shared exit. Reaching its end means some
    // view was null, while full success returns from inside.
    missingId: {
      id = R.id.etRename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.flRename;
      FrameLayout flRename = ViewBindings.findChildViewById(rootView, id);
      if (flRename == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      RoundImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new AlbumEditBinding((ConstraintLayout) rootView, etRename, flRename, ivAlbum, ivBack,
          ivClear, rlTitleBar, rvList, tvDelete, tvSave);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so an absent save
    // button reports the tvSave entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

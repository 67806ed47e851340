/*
 * Binds the views of the album create layout to typed fields for direct access. inflate builds
 * R.layout.activity_filter_album_create and passes the root to bind. bind checks eight required
 * children in a fixed order, ending with tvCreate. The binding exists only if every lookup
 * succeeds. Otherwise the first missing view's resource name is put into a NullPointerException.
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

public final class AlbumRenameBinding implements ViewBinding {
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
  public final TextView tvCreate;

  private AlbumRenameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRename,
      @NonNull FrameLayout flRename, @NonNull RoundImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull RelativeLayout rlTitleBar,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvCreate) {
    this.root = rootView;
    this.etRename = etRename;
    this.flRename = flRename;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rlTitleBar = rlTitleBar;
    this.rvList = rvList;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlbumRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation. Passing attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_filter_album_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumRenameBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error after the block reports the right view.
    int id;
    // Every null lookup breaks out of this block to the shared error path. Only a complete set of
    // views reaches the return inside it.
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

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AlbumRenameBinding((ConstraintLayout) rootView, etRename, flRename, ivAlbum, ivBack,
          ivClear, rlTitleBar, rvList, tvCreate);
    }
    // For example, if tvCreate is absent, id still equals R.id.tvCreate here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

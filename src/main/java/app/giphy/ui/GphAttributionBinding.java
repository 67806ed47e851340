/*
 * Binds the attribution layout, a ConstraintLayout root holding the channel, back-navigation, GIF
 * and button views, so callers get typed fields instead of lookups. inflate builds the view tree
 * from R.layout.gph_attribution_view and hands its root to bind, which looks up eleven required
 * children in a fixed order and throws on the first absent one. The holder's fields are final and
 * set once in the constructor, and getRoot returns the root that was inflated or passed in.
 */
package app.giphy.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

public final class GphAttributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind casts the root itself and passes it for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GifView channelAvatar;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView giphyHandle;

  @NonNull
  public final LinearLayout attributionBack;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ConstraintLayout channelView;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final Button selectGifButton;

  @NonNull
  public final ImageView topHandle;

  @NonNull
  public final ImageView verifiedBadge;

  private GphAttributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull GifView channelAvatar,
      @NonNull TextView channelName, @NonNull TextView giphyHandle,
      @NonNull LinearLayout attributionBack, @NonNull ImageView backArrow,
      @NonNull TextView backText, @NonNull ConstraintLayout channelView,
      @NonNull GifView gifView, @NonNull Button selectGifButton, @NonNull ImageView topHandle,
      @NonNull ImageView verifiedBadge) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.channelAvatar = channelAvatar;
    this.channelName = channelName;
    this.giphyHandle = giphyHandle;
    this.attributionBack = attributionBack;
    this.backArrow = backArrow;
    this.backText = backText;
    this.channelView = channelView;
    this.gifView = gifView;
    this.selectGifButton = selectGifButton;
    this.topHandle = topHandle;
    this.verifiedBadge = verifiedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GphAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters for the root, while adding
    // it is left to the next step, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.gph_attribution_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GphAttributionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and id is overwritten before each, so a break reports the first
    // missing child; for example, if channelName is absent, channelAvatar was already found and id
    // holds R.id.channelName.
    missingId: {
      // The root must be a ConstraintLayout; any other type fails here with ClassCastException
      // before any child is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.channelAvatar;
      // findChildViewById searches the root's children, not the root itself, and its generic
      // result is assigned to the declared type, so a child of another class with this ID fails
      // with ClassCastException.
      GifView channelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.giphyHandle;
      TextView giphyHandle = ViewBindings.findChildViewById(rootView, id);
      if (giphyHandle == null) {
        break missingId;
      }

      id = R.id.gphAttributionBack;
      LinearLayout attributionBack = ViewBindings.findChildViewById(rootView, id);
      if (attributionBack == null) {
        break missingId;
      }

      id = R.id.gphBackArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.gphBackText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.gphChannelView;
      ConstraintLayout channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.gphGifView;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.gphSelectGifBtn;
      Button selectGifButton = ViewBindings.findChildViewById(rootView, id);
      if (selectGifButton == null) {
        break missingId;
      }

      id = R.id.topHandle;
      ImageView topHandle = ViewBindings.findChildViewById(rootView, id);
      if (topHandle == null) {
        break missingId;
      }

      id = R.id.verifiedBadge;
      ImageView verifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadge == null) {
        break missingId;
      }

      return new GphAttributionBinding((ConstraintLayout) rootView, contentLayout, channelAvatar,
          channelName, giphyHandle, attributionBack, backArrow, backText, channelView, gifView,
          selectGifButton, topHandle, verifiedBadge);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a root that is itself an EpoxyRecyclerView and exposes it both as getRoot() and as
 * recyclerView; no child lookup takes place.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView root;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull EpoxyRecyclerView root,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message rootView; a non-null root of another class fails
    // instead at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerViewBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}

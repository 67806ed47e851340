/*
 * Binds a layout whose root is a refresh layout wrapping one EpoxyRecyclerView. inflate builds the
 * layout from its resource and passes it to bind. bind checks for the single required child and
 * returns a holder that does not change afterwards; root and container name the same object.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SubtitleTypeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout container;

  private SubtitleTypeBinding(@NonNull SmartRefreshLayout root,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SmartRefreshLayout container) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_fragment_subtitle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleTypeBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the failure is thrown inline, naming
    // recyclerView by its resource name.
    int id = R.id.recyclerView;
    EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root view is a SmartRefreshLayout; any other root type throws
    // ClassCastException here, after the recycler view was already found.
    SmartRefreshLayout container = (SmartRefreshLayout) rootView;

    return new SubtitleTypeBinding((SmartRefreshLayout) rootView, recyclerView, container);
  }
}

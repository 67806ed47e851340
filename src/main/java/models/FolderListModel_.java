/*
 * Builder-style setters for the folder list's Epoxy model. Each property setter calls onMutation
 * before writing through to the parent's setter and returns this for chaining. id and
 * spanSizeOverride only narrow the return type to this class.
 */
package models;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.design.epoxy.FolderManageModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.folder.ui.controller.FolderController;

/**
 * The Epoxy model of the nested folder row or grid in the draft list (FolderManageModel with its
 * builder setters).
 */
public class FolderListModel_ extends FolderManageModel {

  public FolderListModel_ layoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
    // onMutation is Epoxy's check that a model is not changed after being added to a controller
    // outside a model build; it runs before the value is written.
    onMutation();
    super.setLayoutManager(layoutManager);
    return this;
  }

  public FolderListModel_ folderController(@Nullable FolderController folderController) {
    onMutation();
    super.setFolderController(folderController);
    return this;
  }

  public FolderListModel_ scrollPosition(int scrollPosition) {
    onMutation();
    super.setScrollPosition(scrollPosition);
    return this;
  }

  public FolderListModel_ scrollOffset(int scrollOffset) {
    onMutation();
    super.setScrollOffset(scrollOffset);
    return this;
  }

  public FolderListModel_ spanCount(int spanCount) {
    onMutation();
    super.setSpanCount(spanCount);
    return this;
  }

  @Override
  public FolderListModel_ id(@Nullable CharSequence key) {
    // Returning this subclass keeps chained calls able to reach the property setters above.
    super.id(key);
    return this;
  }

  @Override
  public FolderListModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
  }
}

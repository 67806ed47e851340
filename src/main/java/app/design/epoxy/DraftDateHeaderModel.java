package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

/**
 * The Epoxy model of a date-group header in the draft lists (today, yesterday, past 30 days,
 * older): DesignSortTitleModel with its builder setters. The first shown group sits closer to the
 * top (compact); in a grid layout the header is not full width.
 */
public class DraftDateHeaderModel extends DesignSortTitleModel {

  public DraftDateHeaderModel title(@NonNull String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public DraftDateHeaderModel isFirstHeader(boolean firstGroup) {
    onMutation();
    super.setCompact(firstGroup);
    return this;
  }

  public DraftDateHeaderModel gridLayout(boolean gridLayout) {
    onMutation();
    super.setFullWidth(!gridLayout);
    return this;
  }

  @Override
  public DraftDateHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DraftDateHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
  }
}

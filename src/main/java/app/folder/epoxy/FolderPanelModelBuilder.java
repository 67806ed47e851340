/*
 * Chainable setter contract for a panel model that takes a FolderController, a RecyclerView layout
 * manager, view type, span count, padding, a nullable title and an Epoxy span size override; each
 * call returns the builder.
 */
package app.folder.epoxy;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.folder.ui.controller.FolderController;

public interface FolderPanelModelBuilder {
    FolderPanelModelBuilder setController(@Nullable FolderController controller);

    FolderPanelModelBuilder setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

    FolderPanelModelBuilder setViewType(int viewType);

    FolderPanelModelBuilder setSpanCount(int spanCount);

    FolderPanelModelBuilder setPadding(int padding);

    FolderPanelModelBuilder setTitle(@Nullable CharSequence title);

    FolderPanelModelBuilder setSpacing(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spacing);
}

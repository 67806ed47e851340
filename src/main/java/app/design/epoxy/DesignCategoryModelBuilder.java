package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Builder for the category header; values passed to the setters decide whether two built models
 * are equal.
 */
public interface DesignCategoryModelBuilder {

    /**
     * Sets the grid span-size override, not a stored field.
     */
    DesignCategoryModelBuilder setCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    DesignCategoryModelBuilder setTitle(@NonNull String title);

    /**
     * The implementation uses the subtitle only as the model id.
     */
    DesignCategoryModelBuilder setSubtitle(@Nullable CharSequence subtitle);

    DesignCategoryModelBuilder setViewLayout(int viewLayout);

    DesignCategoryModelBuilder setProjectCount(int projectCount);

    DesignCategoryModelBuilder setFolderCounts(int folderCounts);

    DesignCategoryModelBuilder setGridSpanCount(int gridSpanCount);

    DesignCategoryModelBuilder setShowLayoutButton(boolean showLayoutButton);

    DesignCategoryModelBuilder setShowEditButton(boolean showEditButton);

    DesignCategoryModelBuilder setShowAllFolders(boolean showAllFolders);

    /**
     * Callbacks take part in the model's equals, so passing a callback that is not equal to the
     * previous one marks the model as changed.
     */
    DesignCategoryModelBuilder setOnCreateClick(@Nullable UnitCallback<Unit> onCreateClick);

    DesignCategoryModelBuilder setOnRefresh(@Nullable UnitCallback<Unit> onRefresh);

    DesignCategoryModelBuilder setOnMoreClick(@Nullable UnitCallback<Unit> onMoreClick);

    DesignCategoryModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);
}

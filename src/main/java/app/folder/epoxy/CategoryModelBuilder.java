package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.A;

import app.callback.NoArgFunction;

/**
 * Chainable setters for CategoryModel, each returning the builder. Only the subtitle must be
 * non-null, while the id, the four click handlers and spacing accept null.
 */
public interface CategoryModelBuilder {
    CategoryModelBuilder setId(@Nullable CharSequence id);

    CategoryModelBuilder setShowAllFolders(boolean showAllFolders);

    CategoryModelBuilder setFolderCounts(int folderCounts);

    CategoryModelBuilder setProjectCount(int projectCount);

    CategoryModelBuilder setShowLayoutButton(boolean showLayoutButton);

    CategoryModelBuilder setShowEditButton(boolean showEditButton);

    CategoryModelBuilder setViewLayout(int viewLayout);

    CategoryModelBuilder setGridSpanCount(int gridSpanCount);

    CategoryModelBuilder setSubtitle(@NonNull String subtitle);

    CategoryModelBuilder setOnSelect(@Nullable NoArgFunction<A> onSelect);

    CategoryModelBuilder setOnSettingsClick(@Nullable NoArgFunction<A> onSettingsClick);

    CategoryModelBuilder setOnLayoutClick(@Nullable NoArgFunction<A> onLayoutClick);

    CategoryModelBuilder setOnLongClick(@Nullable NoArgFunction<A> onLongClick);

    CategoryModelBuilder setSpacing(@Nullable com.airbnb.epoxy.v_2.b_2 spacing);
}

/*
 * Chainable setter contract that CategoryModel implements, each call returning the builder. The
 * implementation stores every value under a differently named inherited property and returns
 * itself.
 */
package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface CategoryModelBuilder {
    /**
     * Takes a CharSequence id; CategoryModel forwards it to EpoxyModel.id without marking a
     * mutation.
     */
    CategoryModelBuilder setId(@Nullable CharSequence id);

    CategoryModelBuilder setShowAllFolders(boolean showAllFolders);

    CategoryModelBuilder setFolderCounts(int folderCounts);

    CategoryModelBuilder setProjectCount(int projectCount);

    CategoryModelBuilder setShowLayoutButton(boolean showLayoutButton);

    CategoryModelBuilder setShowEditButton(boolean showEditButton);

    CategoryModelBuilder setViewLayout(int viewLayout);

    CategoryModelBuilder setGridSpanCount(int gridSpanCount);

    CategoryModelBuilder setSubtitle(@NonNull String subtitle);

    CategoryModelBuilder setOnSelect(@Nullable NoArgFunction<Unit> onSelect);

    CategoryModelBuilder setOnSettingsClick(@Nullable NoArgFunction<Unit> onSettingsClick);

    CategoryModelBuilder setOnLayoutClick(@Nullable NoArgFunction<Unit> onLayoutClick);

    CategoryModelBuilder setOnLongClick(@Nullable NoArgFunction<Unit> onLongClick);

    /**
     * Takes Epoxy's span size override callback, passed on unchanged to spanSizeOverride.
     */
    CategoryModelBuilder setSpacing(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spacing);
}

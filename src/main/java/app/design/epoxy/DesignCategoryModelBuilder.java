/*
 * Fluent setter contract for DesignCategoryModel: each method returns the builder so calls can be
 * chained before the model is added to a controller. Only subtitle and spanSizeOverride skip the
 * mutation check in the implementation.
 */
package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

public interface DesignCategoryModelBuilder {

    /**
     * In the implementation this is excluded from equals and hashCode.
     */
    DesignCategoryModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    DesignCategoryModelBuilder title(@NonNull String title);

    /**
     * The implementation turns this text into the model id instead of storing it.
     */
    DesignCategoryModelBuilder subtitle(@Nullable CharSequence subtitle);

    /**
     * Stored as an int and compared by value; no range is checked.
     */
    DesignCategoryModelBuilder viewLayout(int viewLayout);

    DesignCategoryModelBuilder projectCount(int projectCount);

    DesignCategoryModelBuilder folderCounts(int folderCounts);

    DesignCategoryModelBuilder gridSpanCount(int gridSpanCount);

    DesignCategoryModelBuilder showLayoutButton(boolean showLayoutButton);

    DesignCategoryModelBuilder showEditButton(boolean showEditButton);

    DesignCategoryModelBuilder showAllFolders(boolean showAllFolders);

    DesignCategoryModelBuilder onCreateClick(@Nullable UnitCallback<Unit> onCreateClick);

    DesignCategoryModelBuilder onRefresh(@Nullable UnitCallback<Unit> onRefresh);

    DesignCategoryModelBuilder onMoreClick(@Nullable UnitCallback<Unit> onMoreClick);

    DesignCategoryModelBuilder onClick(@Nullable UnitCallback<Unit> onClick);
}

/*
 * Chainable setter contract for the folder list row model. Each call returns the builder so
 * several values can be set in one expression before adding.
 */
package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderListModelBuilder {
    /**
     * The implementation passes these numbers to id rather than storing them as spans.
     */
    FolderListModelBuilder spanSizes(@Nullable Number... spans);

    FolderListModelBuilder folder(@Nullable DraftFolder folder);

    FolderListModelBuilder width(int width);

    /**
     * Declared non-null; the implementation stores it and compares it in equals.
     */
    FolderListModelBuilder onFolderClick(@NonNull UnitCallback<Unit> onFolderClick);

    FolderListModelBuilder onMoreClick(@NonNull UnitCallback<Unit> onMoreClick);
}

/*
 * Chainable setter contract for the folder grid item model, with the same methods as the list
 * builder and returning itself for chaining.
 */
package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderModelBuilder {
    /**
     * In the implementation these numbers become the model id only.
     */
    FolderModelBuilder spanSizes(@Nullable Number... spans);

    FolderModelBuilder folder(@Nullable DraftFolder folder);

    FolderModelBuilder width(int width);

    /**
     * Declared non-null, and the implementation includes it in equals.
     */
    FolderModelBuilder onFolderClick(@NonNull UnitCallback<Unit> onFolderClick);

    FolderModelBuilder onMoreClick(@NonNull UnitCallback<Unit> onMoreClick);
}

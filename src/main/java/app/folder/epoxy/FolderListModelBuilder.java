/*
 * Chainable setters that FolderListModel implements: folder, width, non-null click and long-click
 * handlers, and nullable ids, each returning the builder.
 */
package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface FolderListModelBuilder {
    FolderListModelBuilder setListFolder(@Nullable DraftFolder folder);

    FolderListModelBuilder setWidth(int width);

    FolderListModelBuilder setOnClick(@NonNull NoArgFunction<Unit> onClick);

    FolderListModelBuilder setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick);

    FolderListModelBuilder setIds(@Nullable Number... ids);
}

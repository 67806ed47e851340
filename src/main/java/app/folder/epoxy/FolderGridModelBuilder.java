/*
 * Chainable setters that FolderGridModel implements for folder, width, the two click handlers and
 * ids. The click handlers are non-null, folder and ids are nullable, and each call returns the
 * builder.
 */
package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface FolderGridModelBuilder {
    FolderGridModelBuilder setGridFolder(@Nullable DraftFolder folder);

    FolderGridModelBuilder setWidth(int width);

    FolderGridModelBuilder setOnClick(@NonNull NoArgFunction<Unit> onClick);

    FolderGridModelBuilder setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick);

    FolderGridModelBuilder setIds(@Nullable Number... ids);
}

package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderModelBuilder {
    /**
     * The implementation uses the span numbers only as the model id.
     */
    FolderModelBuilder setSpanSizes(@Nullable Number... spans);

    FolderModelBuilder setFolder(@Nullable DraftFolder folder);

    FolderModelBuilder setWidth(int width);

    /**
     * This value is stored as the click listener that equals compares.
     */
    FolderModelBuilder setOnFolderClick(@NonNull UnitCallback<Unit> onFolderClick);

    FolderModelBuilder setOnMoreClick(@NonNull UnitCallback<Unit> onMoreClick);
}

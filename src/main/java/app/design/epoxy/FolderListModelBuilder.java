package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.folder.dao.DraftFolder;

import kotlin.Unit;

import callback.UnitCallback;

public interface FolderListModelBuilder {
    /**
     * The implementation uses the span numbers only as the model id.
     */
    FolderListModelBuilder setSpanSizes(@Nullable Number... spans);

    FolderListModelBuilder setFolder(@Nullable DraftFolder folder);

    FolderListModelBuilder setWidth(int width);

    /**
     * This value is stored as the click listener that equals compares.
     */
    FolderListModelBuilder setOnFolderClick(@NonNull UnitCallback<Unit> onFolderClick);

    FolderListModelBuilder setOnMoreClick(@NonNull UnitCallback<Unit> onMoreClick);
}

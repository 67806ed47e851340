/*
 * Declares the chainable setters a list draft row accepts, each returning the builder. They cover
 * a folder that may be null, selection and display flags, an update time as a long, a draft source
 * as an int, duration and thumbnail strings that must not be null, an id from numbers, a span-size
 * override, and callbacks for item click, the more option, long press, selection and title
 * binding.
 */
package app.draftlist;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.folder.dao.DraftFolder;

import callback.ParamCallback;
import callback.UnitCallback;

import kotlin.Unit;

public interface DraftListModelBuilder {

    DraftListModelBuilder folder(@Nullable DraftFolder folder);

    DraftListModelBuilder selected(boolean selected);
    DraftListModelBuilder selectMode(boolean selectMode);
    DraftListModelBuilder showDraftName(boolean showDraftName);

    DraftListModelBuilder premium(boolean premium);

    DraftListModelBuilder updateTime(long updateTime);

    DraftListModelBuilder showMoreOption(boolean showMoreOption);

    DraftListModelBuilder thisIsImageTextTemplate(boolean thisIsImageTextTemplate);

    DraftListModelBuilder duration(@NonNull String duration);

    DraftListModelBuilder useTemplate(boolean useTemplate);

    /**
     * The ? super Boolean bound accepts a callback written for Boolean or for a wider type such as
     * Object.
     */
    DraftListModelBuilder onSelectChange(@Nullable ParamCallback<? super Boolean, Unit> onSelectChange);

    /**
     * Any count of numbers, or a null array, may be passed as the id.
     */
    DraftListModelBuilder id(@Nullable Number... ids);

    DraftListModelBuilder onMoreClick(@Nullable UnitCallback<Unit> onMoreClick);

    DraftListModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    DraftListModelBuilder showFolderLogo(boolean showFolderLogo);

    DraftListModelBuilder onLongClick(@Nullable UnitCallback<Unit> onLongClick);

    DraftListModelBuilder showCloudMask(boolean showCloudMask);

    DraftListModelBuilder onItemClick(@Nullable UnitCallback<Unit> onItemClick);

    DraftListModelBuilder draftSource(int draftSource);

    DraftListModelBuilder thumbnailPath(@NonNull String thumbnailPath);

    DraftListModelBuilder realTimeRefresh(boolean realTimeRefresh);

    DraftListModelBuilder onTitleBind(@Nullable ParamCallback<? super TextView, Unit> onTitleBind);
}

/*
 * Declares a chainable set of setters for one folder item: the folder object, several display
 * flags, an update time as a long, an id built from any count of numbers, a span-size override,
 * and callbacks that receive a String, a Boolean, a TextView or no value. Each method returns the
 * builder, so a whole item can be configured in one expression.
 */
package app.draftlist;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.folder.dao.DraftFolder;

import callback.ParamCallback;
import callback.UnitCallback;

import kotlin.Unit;

/**
 * Builder for draft folder item models.
 */
public interface DraftFolderModelBuilder {

    DraftFolderModelBuilder folder(@Nullable DraftFolder folder);

    DraftFolderModelBuilder thisIsImageTextTemplate(boolean thisIsImageTextTemplate);

    DraftFolderModelBuilder useTemplate(boolean useTemplate);

    DraftFolderModelBuilder updateTime(long updateTime);

    /**
     * The ? super String bound lets a callback written for a wider type, such as Object, be passed
     * as well.
     */
    DraftFolderModelBuilder onNameChange(@Nullable ParamCallback<? super String, Unit> onNameChange);

    DraftFolderModelBuilder onSelectChange(@Nullable ParamCallback<? super Boolean, Unit> onSelectChange);

    DraftFolderModelBuilder id(@Nullable Number... ids);

    DraftFolderModelBuilder onMoreClick(@Nullable UnitCallback<Unit> onMoreClick);

    DraftFolderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    DraftFolderModelBuilder selected(boolean selected);

    DraftFolderModelBuilder showFolderLogo(boolean showFolderLogo);

    DraftFolderModelBuilder onLongClick(@Nullable UnitCallback<Unit> onLongClick);

    DraftFolderModelBuilder realTimeRefresh(boolean realTimeRefresh);

    DraftFolderModelBuilder premium(boolean premium);

    DraftFolderModelBuilder onTitleBind(@Nullable ParamCallback<? super TextView, Unit> onTitleBind);
}

/*
 * Declares the chainable setters a grid draft cell accepts, each returning the builder. They cover
 * the position via current and totalIndex, display flags, duration and thumbnail strings that must
 * not be null, an id from a CharSequence key or from numbers, a span-size override, and click,
 * long-press, name, selection and title-bind callbacks.
 */
package app.draftlist;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import callback.ParamCallback;
import callback.UnitCallback;

import kotlin.Unit;

public interface DraftGridModelBuilder {

    /**
     * The index is passed under the shorter name current; DraftGridModel stores it as
     * currentIndex.
     */
    DraftGridModelBuilder current(int currentIndex);

    DraftGridModelBuilder totalIndex(int totalIndex);

    DraftGridModelBuilder selected(boolean selected);

    DraftGridModelBuilder selectMode(boolean selectMode);

    DraftGridModelBuilder showDraftName(boolean showDraftName);

    DraftGridModelBuilder showCloudMask(boolean showCloudMask);

    DraftGridModelBuilder realTimeRefresh(boolean realTimeRefresh);

    DraftGridModelBuilder thisIsImageTextTemplate(boolean thisIsImageTextTemplate);

    DraftGridModelBuilder duration(@NonNull String duration);

    DraftGridModelBuilder useTemplate(boolean useTemplate);

    DraftGridModelBuilder onNameChange(@Nullable ParamCallback<? super String, Unit> onNameChange);

    DraftGridModelBuilder onSelectChange(@Nullable ParamCallback<? super Boolean, Unit> onSelectChange);

    DraftGridModelBuilder id(@Nullable CharSequence key);

    DraftGridModelBuilder id(@Nullable Number... ids);

    DraftGridModelBuilder onItemClick(@Nullable UnitCallback<Unit> onItemClick);

    DraftGridModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    DraftGridModelBuilder onLongClick(@Nullable UnitCallback<Unit> onLongClick);

    DraftGridModelBuilder thumbnailPath(@NonNull String thumbnailPath);

    DraftGridModelBuilder premium(boolean premium);

    DraftGridModelBuilder onTitleBind(@Nullable ParamCallback<? super TextView, Unit> onTitleBind);
}

/*
 * Declares the chainable setters that DraftTextListModel implements for a text-list draft row.
 * Each method returns the builder, so several can be called in one expression.
 */
package draft.list;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.folder.dao.DraftFolder;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import kotlin.Unit;

public interface DraftTextListModelBuilder {
  /**
   * The folder may be null. The model compares it null-safely.
   */
  DraftTextListModelBuilder setFolder3(
      @androidx.annotation.Nullable DraftFolder folder);

  DraftTextListModelBuilder setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind);

  DraftTextListModelBuilder setUseTemplate(boolean useTemplate);

  /**
   * A long timestamp, which the model hashes by folding its high and low 32 bits together.
   */
  DraftTextListModelBuilder setUpdateTime3(long updateTime);

  /**
   * Folds the numbers, in order, into one model id.
   */
  DraftTextListModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

  DraftTextListModelBuilder setRealTimeRefresh(boolean realTimeRefresh);

  /**
   * Sets the grid span callback, which the implementation does not guard with onMutation.
   */
  DraftTextListModelBuilder setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig);

  DraftTextListModelBuilder setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction);

  DraftTextListModelBuilder setSelectMode3(boolean selectMode);

  DraftTextListModelBuilder setShowFolderLogo(boolean showFolder);

  DraftTextListModelBuilder setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction);

  DraftTextListModelBuilder setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged);

  DraftTextListModelBuilder setPremium4(boolean premium);

  DraftTextListModelBuilder setContainAiAsset(boolean containAiAsset);

  /**
   * Passes the new name as a String to the callback.
   */
  DraftTextListModelBuilder setOnNameChanged2(
      @androidx.annotation.Nullable OneArgFunction<? super String, Unit> onNameChanged);

  DraftTextListModelBuilder setThisIsImageTextTemplate(boolean thisIsImageTextTemplate);
}

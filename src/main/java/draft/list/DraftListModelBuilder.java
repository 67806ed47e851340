/*
 * Declares the chainable setters that DraftListModel implements for configuring a list draft row,
 * including its folder and folder click callback. Every method returns the builder, so a row can
 * be set up in a single expression.
 */
package draft.list;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.folder.dao.DraftFolder;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import kotlin.Unit;

public interface DraftListModelBuilder {
  DraftListModelBuilder setFolderVisible(boolean folderVisible);

  /**
   * A nullable callback with no arguments. The model stores it only after calling onMutation.
   */
  DraftListModelBuilder setOnFolderClick(
      @androidx.annotation.Nullable NoArgFunction<Unit> onFolderClick);

  /**
   * The folder may be null, and the model compares it with DraftFolder's equals.
   */
  DraftListModelBuilder setFolder2(@androidx.annotation.Nullable DraftFolder folder);

  DraftListModelBuilder setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind);

  DraftListModelBuilder setShowMoreOption(boolean showMoreOption);

  DraftListModelBuilder setUseTemplate3(boolean useTemplate);

  DraftListModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

  /**
   * Takes the update time as a long, and the model hashes it by folding its high and low halves.
   */
  DraftListModelBuilder setUpdateTime2(long updateTime);

  /**
   * Folds the numbers, in order, into one model id.
   */
  DraftListModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

  DraftListModelBuilder setRealTimeRefresh(boolean realTimeRefresh);

  /**
   * The span callback for grid layouts. The implementation does not guard it with onMutation.
   */
  DraftListModelBuilder setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig);

  DraftListModelBuilder setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction);

  DraftListModelBuilder setSelectMode2(boolean selectMode);

  DraftListModelBuilder setShowFolderLogo(boolean showFolder);

  DraftListModelBuilder setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction);

  DraftListModelBuilder setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged);

  DraftListModelBuilder setBackupStatus(@NonNull String backupStatus);

  DraftListModelBuilder setDraftSource(int draftSource);

  DraftListModelBuilder setPremium3(boolean premium);

  DraftListModelBuilder setContainAiAsset(boolean containAiAsset);

  DraftListModelBuilder setThisIsImageTextTemplate(boolean thisIsImageTextTemplate);
}

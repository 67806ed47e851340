/*
 * Declares the chainable setter set that DraftGridModel implements, so callers can configure a
 * grid draft tile through this type. Each method returns the builder, which lets calls be written
 * one after another.
 */
package draft.list;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import kotlin.Unit;

public interface DraftGridModelBuilder {
  DraftGridModelBuilder setSelected2(boolean selected);

  DraftGridModelBuilder setPremium2(boolean premium);

  DraftGridModelBuilder setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind);

  DraftGridModelBuilder setDraftSource(int draftSource);

  DraftGridModelBuilder setUseTemplate2(boolean useTemplate);

  DraftGridModelBuilder setClipCount(int clipCount);

  /**
   * The implementation uses the text to set the model id, not as displayed content.
   */
  DraftGridModelBuilder setText(
      @androidx.annotation.Nullable CharSequence text);

  DraftGridModelBuilder setThumbnailPath(
      @NonNull String thumbnailPath);

  /**
   * Combines all the numbers, in order, into a single model id.
   */
  DraftGridModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

  DraftGridModelBuilder setRealTimeRefresh(boolean realTimeRefresh);

  /**
   * Sets the span-size callback used when the item sits in a grid. The implementation does not
   * call onMutation for it.
   */
  DraftGridModelBuilder setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig);

  /**
   * A nullable function with no arguments. Where a callback takes an argument, the OneArgFunction
   * setters below carry it.
   */
  DraftGridModelBuilder setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction);

  DraftGridModelBuilder setShowCloudMask(boolean showCloudMask);

  DraftGridModelBuilder setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction);

  DraftGridModelBuilder setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged);

  DraftGridModelBuilder setBackupStatus(@NonNull String backupStatus);

  DraftGridModelBuilder setThisIsImageTextTemplate(boolean thisIsImageTextTemplate);

  DraftGridModelBuilder setShowDraftName(boolean showDraftName);

  DraftGridModelBuilder setOnNameChanged(
      @androidx.annotation.Nullable OneArgFunction<? super String, Unit> onNameChanged);

  DraftGridModelBuilder setContainAiAsset(boolean containAiAsset);
}

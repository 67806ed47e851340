package com.fendevan.ai.ui.aimodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.download.AIVendorDownloadStatus;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * AI vendor title
 */
public interface AIVendorTitleModelBuilder {
  /**
   * @param id The identifier `CharSequence` to use for this model.
   */
  AIVendorTitleModelBuilder id(@Nullable CharSequence id);

  /**
   * Click callbacks may be null, but installStatus must not be.
   */
  AIVendorTitleModelBuilder setOnDownloadClick(
      @Nullable NoArgFunction<Unit> onDownloadClick);

  AIVendorTitleModelBuilder setOnCancelClick(
      @Nullable NoArgFunction<Unit> onCancelClick);

  AIVendorTitleModelBuilder setDownloading(boolean downloading);

  /**
   * No range is stated here for progress.
   */
  AIVendorTitleModelBuilder setProgress(int progress);

  AIVendorTitleModelBuilder setInstallStatus(
      @NonNull
      AIVendorDownloadStatus installStatus);

  AIVendorTitleModelBuilder setOnRetryClick(@Nullable NoArgFunction<Unit> onRetryClick);

  /**
   * vendor may be null, and equals and hashCode both handle a null vendor.
   */
  AIVendorTitleModelBuilder setVendor(@Nullable AIVendor vendor);
}

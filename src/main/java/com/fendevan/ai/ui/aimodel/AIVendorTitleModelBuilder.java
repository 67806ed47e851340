/*
 * Declares the chainable setters for a vendor title row: the vendor, its install status and
 * progress, a downloading flag and three optional click callbacks.
 */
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

  AIVendorTitleModelBuilder onDownloadClick(
      @Nullable NoArgFunction<Unit> onDownloadClick);

  AIVendorTitleModelBuilder onCancelClick(
      @Nullable NoArgFunction<Unit> onCancelClick);

  AIVendorTitleModelBuilder isDownloading(boolean downloading);

  AIVendorTitleModelBuilder progress(int progress);

  /**
   * installStatus is the only required object value; the vendor and the callbacks may be null, and
   * progress takes any int.
   */
  AIVendorTitleModelBuilder installStatus(
      @NonNull
      AIVendorDownloadStatus installStatus);

  AIVendorTitleModelBuilder onRetryClick(@Nullable NoArgFunction<Unit> onRetryClick);

  AIVendorTitleModelBuilder vendor(@Nullable AIVendor vendor);
}

/*
 * Declares the chained setters for AIMarketVendorModel, each returning the builder so calls can be
 * chained. The callback setters take Kotlin function types: onAppSelected receives the chosen
 * AIVendorApp, and the others take no argument. status and vendor are marked NonNull, while title
 * and the callbacks may be null.
 */
package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.component.model.AIVendorApp;
import com.fendevan.ai.download.AIVendorDownloadStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface AIMarketVendorModelBuilder {
    AIMarketVendorModelBuilder status(@NonNull com.fendevan.ai.download.AIVendorDownloadStatus status);

    AIMarketVendorModelBuilder vendor(@NonNull com.fendevan.ai.component.model.AIVendor vendor);

    AIMarketVendorModelBuilder title(@Nullable java.lang.CharSequence title);

    AIMarketVendorModelBuilder onDetailClick(@Nullable
            Function0<Unit> onDetailClick);

    AIMarketVendorModelBuilder onRetryClick(@Nullable
            Function0<Unit> onRetryClick);

    AIMarketVendorModelBuilder isDownloading(boolean isDownloading);

    AIMarketVendorModelBuilder onDownloadClick(@Nullable
            Function0<Unit> onDownloadClick);

    AIMarketVendorModelBuilder onAppSelected(@Nullable
            Function1<? super AIVendorApp, Unit> onAppSelected);
}

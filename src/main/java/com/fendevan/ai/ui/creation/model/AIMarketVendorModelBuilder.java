package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.component.model.AIVendorApp;
import com.fendevan.ai.download.AIVendorDownloadStatus;

import kotlin.Unit;

import app.callback.a_2;

/**
 * Setter names differ from stored properties: status is installStatus, onDetailClick is the item
 * click listener, onRetryClick is the install click listener, onDownloadClick is the setup-key
 * click listener, and onAppSelected is the app click listener.
 */
public interface AIMarketVendorModelBuilder {
    AIMarketVendorModelBuilder setStatus(@NonNull com.fendevan.ai.download.AIVendorDownloadStatus status);

    AIMarketVendorModelBuilder setVendor(@NonNull com.fendevan.ai.component.model.AIVendor vendor);

    AIMarketVendorModelBuilder setTitle(@Nullable java.lang.CharSequence title);

    AIMarketVendorModelBuilder setOnDetailClick(@Nullable
            a_2<Unit> onDetailClick);

    AIMarketVendorModelBuilder setOnRetryClick(@Nullable
            a_2<Unit> onRetryClick);

    AIMarketVendorModelBuilder setDownloading(boolean isDownloading);

    AIMarketVendorModelBuilder setOnDownloadClick(@Nullable
            a_2<Unit> onDownloadClick);

    AIMarketVendorModelBuilder setOnAppSelected(@Nullable
            wg.l<? super AIVendorApp, Unit> onAppSelected);
}

/*
 * Declares the chainable setters for the collection banner list item. Each setter returns the
 * builder, so a caller can chain the collection list, context, optional lifecycle, optional
 * page-change callback and id before adding the item.
 */
package com.fendevan.filter.manage.ui.discover.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.fendevan.filter.manage.api.model.FilterCollection;

import java.util.List;

public interface FilterCollectionBannerModelBuilder {
    FilterCollectionBannerModelBuilder filterCollectionList(@NonNull List<FilterCollection> filterCollectionList);

    FilterCollectionBannerModelBuilder pageChangeCallBack(
            @Nullable FilterBannerModel.OnCollectionSelectedListener pageChangeCallBack);

    FilterCollectionBannerModelBuilder lifecycle(@Nullable Lifecycle lifecycle);

    FilterCollectionBannerModelBuilder id(@Nullable CharSequence id);

    FilterCollectionBannerModelBuilder context(@NonNull Context context);
}

/*
 * Builder setters for DiscoveryCollectionListModel, each returning the builder for chaining: a
 * key, an optional click callback, the non-null list of collections to show and the divider flag.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateCollection;

import java.util.List;

public interface DiscoveryCollectionListModelBuilder {

    DiscoveryCollectionListModelBuilder setKey(@Nullable CharSequence key);

    DiscoveryCollectionListModelBuilder setClickCallback(@Nullable DiscoveryCollectionController.CollectionCallback callback);

    DiscoveryCollectionListModelBuilder setTemplateCollections(@NonNull List<TemplateCollection> templateCollectionList);

    DiscoveryCollectionListModelBuilder setShowDivider(boolean showDivider);

}

/*
 * Builder setters for a template collection model: an optional click callback, the required
 * TemplateCollection, and ids.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateCollection;

import kotlin.Unit;

import callback.UnitCallback;

public interface DiscoveryTemplateCollectionModelBuilder {

    DiscoveryTemplateCollectionModelBuilder setOnClickListener3(@Nullable UnitCallback<Unit> clickListener);

    DiscoveryTemplateCollectionModelBuilder setTemplateCollection(@NonNull TemplateCollection templateCollection);

    /**
     * Takes any number of Number values; the annotation also allows the array itself to be null.
     */
    DiscoveryTemplateCollectionModelBuilder setIds(@Nullable Number... ids);

}

/*
 * Declares the chainable setters for a discovery collection row. Each setter returns the builder
 * so calls can be strung together. DiscoveryCollectionModel2 implements it and narrows every
 * return type to itself.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateCollection;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface DiscoveryCollectionModelBuilder {

    DiscoveryCollectionModelBuilder collectionBean(@NonNull TemplateCollection collectionBean);

    DiscoveryCollectionModelBuilder seeAllClickListener(@Nullable NoArgFunction<Unit> seeAllClickListener);

    DiscoveryCollectionModelBuilder ids(@Nullable Number... ids);
}

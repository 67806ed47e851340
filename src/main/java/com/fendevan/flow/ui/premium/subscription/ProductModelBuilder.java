package com.fendevan.flow.ui.premium.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import com.fendevan.billing.ProductDetails;

import kotlin.Unit;

/**
 * Chained setters for one subscription product row. Each returns the builder. product and listener
 * must not be null, while title may be.
 */
public interface ProductModelBuilder {

    ProductModelBuilder setTitle(@Nullable CharSequence title);

    ProductModelBuilder setOnClickListener2(
            @NonNull UnitCallback<Unit> listener
    );

    ProductModelBuilder setSelected14(boolean selected);

    ProductModelBuilder setProduct(@NonNull ProductDetails product);
}

package com.fendevan.flow.ui.premium.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.billing.ProductDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chained setters for one subscription product row. Each returns the builder. product and listener
 * must not be null.
 */
public interface ProductModelBuilder {

    ProductModelBuilder id(long id);

    ProductModelBuilder id(@Nullable CharSequence key);

    ProductModelBuilder clickListener(@NonNull Function0<Unit> listener);

    ProductModelBuilder selected(boolean selected);

    ProductModelBuilder product(@NonNull ProductDetails product);
}

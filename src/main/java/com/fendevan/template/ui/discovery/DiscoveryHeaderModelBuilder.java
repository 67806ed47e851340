/*
 * Declares chainable setters for a discovery header row: an id and optional action and see-all
 * click callbacks, each returning the builder.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface DiscoveryHeaderModelBuilder {

    DiscoveryHeaderModelBuilder onActionClick(@Nullable NoArgFunction<Unit> onActionClick);

    DiscoveryHeaderModelBuilder id(@Nullable CharSequence id);

    DiscoveryHeaderModelBuilder onSeeAllClick(@Nullable NoArgFunction<Unit> onSeeAllClick);
}

/*
 * Dagger Factory for CloudProjectSearchController: get reads a Context from the injected provider
 * and passes it to newInstance, which calls the constructor, so each get returns a new controller.
 */
package com.fendevan.cloud.ui.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudProjectSearchControllerFactory implements Factory<CloudProjectSearchController> {
    private final Provider<Context> contextProvider;

    public CloudProjectSearchControllerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CloudProjectSearchController get() {
        return newInstance(contextProvider.get());
    }
    public static CloudProjectSearchController newInstance(Context context) {
        return new CloudProjectSearchController(context);
    }
}

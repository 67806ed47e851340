/*
 * Dagger Factory for CloudListController: get reads a Context from the injected provider and
 * passes it to newInstance, which calls the constructor, so each get returns a new controller.
 */
package com.fendevan.cloud.ui.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudListControllerFactory implements Factory<CloudListController> {
    private final Provider<Context> contextProvider;

    public CloudListControllerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CloudListController get() {
        return newInstance(contextProvider.get());
    }
    public static CloudListController newInstance(Context context) {
        return new CloudListController(context);
    }
}

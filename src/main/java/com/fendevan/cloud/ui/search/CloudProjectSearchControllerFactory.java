package com.fendevan.cloud.ui.search;

import android.content.Context;

import dagger.internal.Factory;

public final class CloudProjectSearchControllerFactory implements Factory<CloudProjectSearchController> {
    /**
     * Creates a fresh CloudProjectSearchController bound to the given Context.
     */
    public static CloudProjectSearchController newInstance(Context context) {
        return new CloudProjectSearchController(context);
    }
}

package com.fendevan.cloud.ui.list;

import android.content.Context;

import dagger.internal.Factory;

public final class CloudListControllerFactory implements Factory<CloudListController> {
    /**
     * Builds a new controller on each call; nothing is cached.
     */
    public static CloudListController newInstance(Context context) {
        return new CloudListController(context);
    }
}

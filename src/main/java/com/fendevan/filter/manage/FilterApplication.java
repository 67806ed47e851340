package com.fendevan.filter.manage;

import android.app.Application;
import android.content.Context;

import java.util.List;

import app.filter.inject.FilterComponentProvider;
import app.module.ApplicationDelegate;
import app.module.BaseApplicationDelegate;
import app.module.ModuleInitializer;

/**
 * The module serves as its own lifecycle entry, so no separate ApplicationDelegate object is created
 * for it.
 */
public class FilterApplication extends BaseApplicationDelegate implements ModuleInitializer {

    @Override
    public void installModules(Context context, List<ApplicationDelegate> lifecycles) {
        // Adding this same instance means the module itself is the registered lifecycle.
        lifecycles.add(this);
    }

    /**
     * This module adds no activity callbacks and leaves the list unchanged.
     */
    @Override
    public void registerLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks) {

    }

    /**
     * Nothing is needed at attach time.
     */
    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application app) {
        // The component is built from this module's context, which the start set before onCreate.
        FilterComponentProvider.INSTANCE.obtainComponent(getContext());
    }
}

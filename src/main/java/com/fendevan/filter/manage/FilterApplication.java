package com.fendevan.filter.manage;

import android.app.Application;
import android.content.Context;

import java.util.List;

import app.filter.inject.FilterComponentProvider;
import app.init.InitApplication;
import app.init.Module;
import app.init.ModuleLifecycle;

/**
 * The module serves as its own lifecycle entry, so no separate ModuleLifecycle object is created
 * for it.
 */
public class FilterApplication extends InitApplication implements Module {

    @Override
    public void collectLifecycles(Context context, List<ModuleLifecycle> lifecycles) {
        // Adding this same instance means the module itself is the registered lifecycle.
        lifecycles.add(this);
    }

    /**
     * This module adds no activity callbacks and leaves the list unchanged.
     */
    @Override
    public void collectActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks) {

    }

    /**
     * Nothing is needed at attach time.
     */
    @Override
    public void attach(Application app) {
    }

    @Override
    public void onCreate(Application app) {
        // The superclass onCreate runs before the filter component is initialised.
        super.onCreate(app);
        // The component is initialised with this module instance, not with the Application
        // argument.
        FilterComponentProvider.INSTANCE.init(this);
    }
}

/*
 * Acts as the cloud module's application delegate. installModules adds this object to the supplied
 * delegate list, and onCreate hands the object to the cloud view-model component provider for
 * injection. The attachBaseContext and lifecycle-callback hooks do nothing.
 */
package com.fendevan.cloud

import android.app.Application
import android.content.Context
import app.cloud.di.ViewModelComponentProvider as CloudViewModelComponentProvider
import app.module.BaseApplicationDelegate
import app.module.ModuleInitializer
import app.module.ApplicationDelegate

/**
 * 云空间模块
 */
class CloudApplication : BaseApplicationDelegate(), ModuleInitializer {

    override fun attachBaseContext(base: Context) {

    }

    override fun registerLifecycleCallbacks(
        context: Context,
        list: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }

    override fun installModules(
        context: Context,
        iApplicationLives: MutableList<ApplicationDelegate>
    ) {
        iApplicationLives.add(this)
    }

    override fun onCreate(application: Application) {
        CloudViewModelComponentProvider.injectApplication(this)
    }


}

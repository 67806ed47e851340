package com.fendevan.cloud

import android.app.Application
import android.content.Context
import di.CloudViewModelComponentProvider
import startup.BaseInitApplication
import app.init.Module
import app.init.ModuleLifecycle

/**
 * 云空间模块
 */
class CloudApplication : BaseInitApplication(), Module {

    override fun onAttach(application: Application?) {

    }

    override fun addActivityLifecycleCallbacks(
        context: Context?,
        list: MutableList<Application.ActivityLifecycleCallbacks>?
    ) {
    }

    override fun addApplicationLives(
        context: Context?,
        iApplicationLives: MutableList<ModuleLifecycle>
    ) {
        // Registers this module in the supplied lifecycle list. The attach and activity-callback
        // hooks contribute nothing.
        iApplicationLives.add(this)
    }

    override fun onCreate(application: Application?) {
        super.onCreate(application)
        // Sets up the provider that BackupActivity later injects from, so it has to run before
        // that injection.
        CloudViewModelComponentProvider.initialize(this)
    }


}

/*
 * Hooks the AI module into app startup by registering itself as an application delegate. Once it
 * receives the Application, it checks the bundled kit config version and subscribes splash-ad
 * updates to the kits manager. It then creates the market manager and finally runs the history
 * migration.
 */
package com.fendevan.ai

import app.ai.di.AIModelDatabaseProvider
import android.app.Application
import android.content.Context
import com.fendevan.ai.component.dao.AIHistoryMigrationHelper
import app.module.ApplicationDelegate
import app.module.BaseApplicationDelegate
import app.module.ModuleInitializer

class AIApplication : BaseApplicationDelegate(), ModuleInitializer {

    override fun installModules(context: Context, iApplicationLives: MutableList<ApplicationDelegate>) {
        iApplicationLives.add(this)
    }

    override fun registerLifecycleCallbacks(context: Context, lifecycleCallbacks: MutableList<Application.ActivityLifecycleCallbacks>) {}

    override fun onCreate(application: Application) {
    }

    override fun setApplication(application: Application) {
        // The super call comes before the component lookups below, which all take this
        // application.
        super.setApplication(application)
        val manager = AIModelDatabaseProvider.obtainComponent(application).getVNFlowAIKitsManager()
        manager.checkAssetVNFlowKitsConfigVersion()
        // The callback keeps the manager fetched above, so AI settings from splash ads go to that
        // same instance.
        AIModelDatabaseProvider.obtainComponent(application).getFeatureConfig().addCallback(SplashAdCallback(manager))
        // Creating the market manager (one per component) starts its refresh of the AI market.
        AIModelDatabaseProvider.obtainComponent(application).getVNFlowAIMarketManager()
        // Migration runs last, after every manager has been obtained.
        AIHistoryMigrationHelper().migrate(application)
    }
}

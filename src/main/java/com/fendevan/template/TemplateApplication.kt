/*
 * Wires this module into app startup by adding itself to the delegate list. When created, it gets
 * its dependencies injected and then keeps liked-template data in line with login state: it
 * fetches when logged in and deletes when not. This sync runs on startup and after every login or
 * logout.
 */
package com.fendevan.template

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.di3.ComponentFactory
import app.module.ApplicationDelegate
import app.module.BaseApplicationDelegate
import app.module.ModuleInitializer
import app.network.NetworkStatusProvider
import com.fendevan.common.component.account.AccountManager
import com.fendevan.template.component.repository.TemplateRepository
import com.ui.rxcache.stategy.RxCacheStrategy
import javax.inject.Inject

class TemplateApplication : BaseApplicationDelegate(), ModuleInitializer {

    @Inject
    lateinit var templateRepository: TemplateRepository

    @Inject
    lateinit var frvAccountManager: AccountManager

    @Inject
    lateinit var pluginHolder: NetworkStatusProvider

    @SuppressLint("CheckResult")
    private fun loadLikeTemplates() {
        // The fetch result and any error are both ignored by the empty handlers, so a failed fetch
        // is neither reported nor retried here.
        if (frvAccountManager.isLoggedIn()) {
            templateRepository.getLikeTemplatesId2(RxCacheStrategy.FirstRemote, null).subscribe({}, {})
        } else {
            templateRepository.deleteLikeTemplates()
        }
    }

    override fun installModules(context: Context, iApplicationLives: MutableList<ApplicationDelegate>) {
        // Only this object is added; the module contributes no lifecycle callbacks and does
        // nothing in attachBaseContext.
        iApplicationLives.add(this)
    }

    override fun registerLifecycleCallbacks(context: Context, lifecycleCallbacks: MutableList<Application.ActivityLifecycleCallbacks>) { }

    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        // The injected fields are lateinit, so this must run before the listeners and the first
        // load touch them; otherwise access throws UninitializedPropertyAccessException.
        ComponentFactory.injectApplication(this)
        frvAccountManager.addLoginListener { loadLikeTemplates() }
        frvAccountManager.addLogoutListener { loadLikeTemplates() }
        // Syncs once for the current state, separately from any later login or logout event.
        loadLikeTemplates()
    }
}

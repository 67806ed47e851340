/*
 * Declares a Dagger injector for DraftApplication, whose abstract builder extends the
 * AndroidInjector factory.
 */
package app.draft.di

import com.fendevan.brasanor.DraftApplication
import dagger.android.AndroidInjector

interface DraftAppComponent : AndroidInjector<DraftApplication> {
    abstract class Builder : AndroidInjector.Factory<DraftApplication>
}

/*
 * Declares the Dagger Android injector for DraftApplication, with a factory-based Builder.
 */
package app.di2

import com.fendevan.brasanor.DraftApplication
import dagger.android.AndroidInjector

interface DraftApplicationInjector : AndroidInjector<DraftApplication> {
    abstract class Builder : AndroidInjector.Factory<DraftApplication>
}

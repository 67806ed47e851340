/*
 * Declares the injector for CloudApplication, together with an abstract Builder factory that
 * creates it.
 */
package app.cloud.di

import com.fendevan.cloud.CloudApplication
import dagger.android.AndroidInjector

interface CloudApplicationComponent : AndroidInjector<CloudApplication> {
    abstract class Builder : AndroidInjector.Factory<CloudApplication>
}

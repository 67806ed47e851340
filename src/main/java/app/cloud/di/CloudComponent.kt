/*
 * Declares an injector for CloudApplication, with a factory type for creating it.
 */
package app.cloud.di

import com.fendevan.cloud.CloudApplication
import dagger.android.AndroidInjector

interface CloudComponent : AndroidInjector<CloudApplication> {

    abstract class Builder : AndroidInjector.Factory<CloudApplication>
}

/*
 * Declares an AndroidInjector for MaterialApplication, whose nested abstract Builder serves as its
 * factory.
 */
package app.di3

import com.fendevan.flowmaterial.MaterialApplication
import dagger.android.AndroidInjector

interface MaterialAppInjector : AndroidInjector<MaterialApplication> {
    abstract class Builder : AndroidInjector.Factory<MaterialApplication>
}

/*
 * Declares an AndroidInjector for MaterialApplication along with an abstract factory-based
 * Builder.
 */
package app.materials.di

import com.fendevan.flowmaterial.MaterialApplication
import dagger.android.AndroidInjector

interface MaterialApplicationComponent : AndroidInjector<MaterialApplication> {
    abstract class Builder : AndroidInjector.Factory<MaterialApplication>
}

/*
 * Injects TemplateApplication; its abstract Builder is the AndroidInjector factory.
 */
package app.di3

import com.fendevan.template.TemplateApplication
import dagger.android.AndroidInjector

interface ApplicationInjector : AndroidInjector<TemplateApplication> {
    abstract class Builder : AndroidInjector.Factory<TemplateApplication>
}

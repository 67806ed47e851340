/*
 * Dagger subcomponent that injects a TemplatePreviewFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.preview.TemplatePreviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TemplatePreviewFragmentSubcomponent extends AndroidInjector<TemplatePreviewFragment> {

    @Subcomponent.Factory
    interface TemplatePreviewFragmentSubcomponentBuilder extends AndroidInjector.Factory<TemplatePreviewFragment> { }
}

/*
 * Dagger subcomponent that injects a ShareTemplateFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.share.ShareTemplateFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ShareTemplateFragmentSubcomponent extends AndroidInjector<ShareTemplateFragment> {

    @Subcomponent.Factory
    interface ShareTemplateFragmentSubcomponentBuilder extends AndroidInjector.Factory<ShareTemplateFragment> {
    }
}

/*
 * Dagger subcomponent that injects a SelectTemplateActivity; dagger-android uses its factory to
 * build an injector for each activity instance.
 */
package app.template.di;

import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectTemplateActivitySubcomponent extends AndroidInjector<SelectTemplateActivity> {

    @Subcomponent.Factory
    interface SelectTemplateActivitySubcomponentBuilder extends AndroidInjector.Factory<SelectTemplateActivity> { }
}

/*
 * Dagger subcomponent that injects a PublishTemplateActivity; dagger-android uses its factory to
 * build an injector for each activity instance.
 */
package app.template.di;

import com.fendevan.template.ui.publish.PublishTemplateActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PublishTemplateActivitySubcomponent extends AndroidInjector<PublishTemplateActivity> {

    @Subcomponent.Factory
    interface PublishTemplateActivitySubcomponentBuilder extends AndroidInjector.Factory<PublishTemplateActivity> { }
}

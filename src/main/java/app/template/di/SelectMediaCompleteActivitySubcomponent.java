/*
 * Dagger subcomponent that injects a SelectMediaCompleteActivity; dagger-android calls its factory
 * to build one injector for each activity instance.
 */
package app.template.di;

import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectMediaCompleteActivitySubcomponent extends AndroidInjector<SelectMediaCompleteActivity> {

    @Subcomponent.Factory
    interface SelectMediaCompleteActivitySubcomponentBuilder extends AndroidInjector.Factory<SelectMediaCompleteActivity> { }
}

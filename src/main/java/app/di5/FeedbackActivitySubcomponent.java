/*
 * Declares the Dagger Android injector for FeedbackActivity and the factory type that creates it.
 */
package app.di5;

import com.fendevan.common.ui.feedback.FeedbackActivity;

import dagger.android.AndroidInjector;

public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {

    interface FeedbackActivitySubcomponentBuilder extends AndroidInjector.Factory<FeedbackActivity> {
    }
}

/*
 * Declares an injector for FeedbackActivity, plus the Builder factory type that creates one from
 * an activity.
 */
package app.di2;

import com.fendevan.common.ui.feedback.FeedbackActivity;

import dagger.android.AndroidInjector;

public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    interface Builder extends AndroidInjector.Factory<FeedbackActivity> {}
}

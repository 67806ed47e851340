/*
 * Dagger Android injector for TextToSpeechActivity; its nested factory creates the injector from
 * the activity instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.tts.TextToSpeechActivity;

import dagger.android.AndroidInjector;

public interface TextToSpeechActivitySubcomponent extends AndroidInjector<TextToSpeechActivity> {
    interface TextToSpeechActivitySubcomponentFactory extends AndroidInjector.Factory<TextToSpeechActivity> {
    }
}

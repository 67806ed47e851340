/*
 * Injector for TemplateFillEditActivity; here the nested AndroidInjector.Factory is named Factory
 * and creates one per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.filledit.TemplateFillEditActivity;

import dagger.android.AndroidInjector;

public interface TemplateFillEditActivityComponent extends AndroidInjector<TemplateFillEditActivity> {
  interface Factory extends AndroidInjector.Factory<TemplateFillEditActivity> {
  }
}

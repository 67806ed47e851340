/*
 * Injector for PublishTemplateActivity; the nested Builder is the AndroidInjector.Factory that
 * creates one per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.publish.PublishTemplateActivity;

import dagger.android.AndroidInjector;

public interface PublishTemplateActivityComponent extends AndroidInjector<PublishTemplateActivity> {
  interface Builder extends AndroidInjector.Factory<PublishTemplateActivity> {
  }
}

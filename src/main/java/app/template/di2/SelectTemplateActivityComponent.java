/*
 * Injector for SelectTemplateActivity; the nested Builder is the AndroidInjector.Factory that
 * creates one per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity;

import dagger.android.AndroidInjector;

public interface SelectTemplateActivityComponent extends AndroidInjector<SelectTemplateActivity> {
  interface Builder extends AndroidInjector.Factory<SelectTemplateActivity> {
  }
}

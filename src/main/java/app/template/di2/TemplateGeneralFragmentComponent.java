/*
 * Injector for TemplateGeneralFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.manage.TemplateGeneralFragment;

import dagger.android.AndroidInjector;

public interface TemplateGeneralFragmentComponent extends AndroidInjector<TemplateGeneralFragment> {
  interface Builder extends AndroidInjector.Factory<TemplateGeneralFragment> {
  }
}

/*
 * Injector for LocalTemplateListFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.local.LocalTemplateListFragment;

import dagger.android.AndroidInjector;

public interface LocalTemplatesFragmentComponent extends AndroidInjector<LocalTemplateListFragment> {
  interface Builder extends AndroidInjector.Factory<LocalTemplateListFragment> {
  }
}

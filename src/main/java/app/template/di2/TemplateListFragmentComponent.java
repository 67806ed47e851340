/*
 * Injector for TemplateListFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.list.TemplateListFragment;

import dagger.android.AndroidInjector;

public interface TemplateListFragmentComponent extends AndroidInjector<TemplateListFragment> {
  interface Builder extends AndroidInjector.Factory<TemplateListFragment> {
  }
}

/*
 * Injector for UserTemplateListFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.user.UserTemplateListFragment;

import dagger.android.AndroidInjector;

public interface UserTemplateListFragmentComponent extends AndroidInjector<UserTemplateListFragment> {
  interface Builder extends AndroidInjector.Factory<UserTemplateListFragment> {
  }
}

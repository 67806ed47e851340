/*
 * Injector for CreationTemplatesFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.creation.CreationTemplatesFragment;

import dagger.android.AndroidInjector;

public interface TemplateCreationFragmentComponent extends AndroidInjector<CreationTemplatesFragment> {
  interface Builder extends AndroidInjector.Factory<CreationTemplatesFragment> {
  }
}

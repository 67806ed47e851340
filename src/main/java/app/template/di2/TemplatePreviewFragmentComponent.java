/*
 * Injector for TemplatePreviewFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.preview.TemplatePreviewFragment;

import dagger.android.AndroidInjector;

public interface TemplatePreviewFragmentComponent extends AndroidInjector<TemplatePreviewFragment> {
  interface Builder extends AndroidInjector.Factory<TemplatePreviewFragment> {
  }
}

/*
 * Injector for ShareTemplateFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.share.ShareTemplateFragment;

import dagger.android.AndroidInjector;

public interface ShareTemplateFragmentComponent extends AndroidInjector<ShareTemplateFragment> {
  interface Builder extends AndroidInjector.Factory<ShareTemplateFragment> {
  }
}

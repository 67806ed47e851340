/*
 * Injector for LikeTemplatesFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.like.LikeTemplatesFragment;

import dagger.android.AndroidInjector;

public interface LikeTemplatesFragmentComponent extends AndroidInjector<LikeTemplatesFragment> {
  interface Builder extends AndroidInjector.Factory<LikeTemplatesFragment> {
  }
}

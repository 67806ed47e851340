/*
 * Injector for LatestTemplatesFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.latest.LatestTemplatesFragment;

import dagger.android.AndroidInjector;

public interface LatestTemplatesFragmentComponent extends AndroidInjector<LatestTemplatesFragment> {
  interface Builder extends AndroidInjector.Factory<LatestTemplatesFragment> {
  }
}

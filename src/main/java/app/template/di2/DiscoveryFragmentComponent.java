/*
 * Injector for DiscoveryFragment; the nested Builder is the AndroidInjector.Factory that creates
 * one per instance.
 */
package app.template.di2;

import com.fendevan.template.ui.discovery.DiscoveryFragment;

import dagger.android.AndroidInjector;

public interface DiscoveryFragmentComponent extends AndroidInjector<DiscoveryFragment> {
  interface Builder extends AndroidInjector.Factory<DiscoveryFragment> {
  }
}

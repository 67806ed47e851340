/*
 * Declares the injector that fills a CloudListFragment and the factory that creates one per
 * fragment.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.list.CloudListFragment;

import dagger.android.AndroidInjector;

public interface CloudListFragmentSubcomponent extends AndroidInjector<CloudListFragment> {

  interface CloudListFragmentSubcomponentFactory extends AndroidInjector.Factory<CloudListFragment> {}
}

/*
 * Declares the injector for ShareMeListFragment and the factory that DaggerCloudComponent
 * registers under that fragment class.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.shareme.ShareMeListFragment;

import dagger.android.AndroidInjector;

public interface ShareMeListFragmentSubcomponent extends AndroidInjector<ShareMeListFragment> {

  interface ShareMeListFragmentSubcomponentFactory extends AndroidInjector.Factory<ShareMeListFragment> {}
}

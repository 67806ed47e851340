/*
 * Declares the injector for ShareProjectDownloadFragment and its factory; in DaggerCloudComponent
 * the injector's inject leaves the fragment unchanged.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.share.download.ShareProjectDownloadFragment;

import dagger.android.AndroidInjector;

public interface ShareProjectDownloadFragmentSubcomponent extends AndroidInjector<ShareProjectDownloadFragment> {

  interface ShareProjectDownloadFragmentSubcomponentFactory extends AndroidInjector.Factory<ShareProjectDownloadFragment> {}
}

/*
 * Declares the injector for ShareLinkFragment and its factory; the matching implementation in
 * DaggerCloudComponent sets no fields.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.share.ShareLinkFragment;

import dagger.android.AndroidInjector;

public interface ShareLinkFragmentSubcomponent extends AndroidInjector<ShareLinkFragment> {

  interface ShareLinkFragmentSubcomponentFactory extends AndroidInjector.Factory<ShareLinkFragment> {}
}

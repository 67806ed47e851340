/*
 * Declares the injector for CloudProjectSearchActivity and its factory; DaggerCloudComponent
 * registers both under that activity class.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.search.CloudProjectSearchActivity;

import dagger.android.AndroidInjector;

public interface CloudProjectSearchActivitySubcomponent extends AndroidInjector<CloudProjectSearchActivity> {

  interface CloudProjectSearchActivitySubcomponentFactory
      extends AndroidInjector.Factory<CloudProjectSearchActivity> {}
}

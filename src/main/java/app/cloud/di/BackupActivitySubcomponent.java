/*
 * Declares the injector that fills a BackupActivity and the factory that creates one per instance.
 */
package app.cloud.di;

import com.fendevan.cloud.ui.BackupActivity;

import dagger.android.AndroidInjector;

public interface BackupActivitySubcomponent extends AndroidInjector<BackupActivity> {

  interface BackupActivitySubcomponentFactory extends AndroidInjector.Factory<BackupActivity> {}
}

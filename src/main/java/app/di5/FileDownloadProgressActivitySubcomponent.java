/*
 * Declares the Dagger Android injector for FileDownloadProgressActivity, with a nested factory
 * interface whose create() takes the activity and returns its injector.
 */
package app.di5;

import com.fendevan.common.ui.download.FileDownloadProgressActivity;

import dagger.android.AndroidInjector;

public interface FileDownloadProgressActivitySubcomponent extends AndroidInjector<FileDownloadProgressActivity> {

    interface FileDownloadProgressActivitySubcomponentBuilder extends AndroidInjector.Factory<FileDownloadProgressActivity> {
    }
}

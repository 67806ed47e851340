/*
 * Declares an injector for FileDownloadProgressActivity, plus the Builder factory type that
 * creates one from an activity instance.
 */
package app.di2;

import com.fendevan.common.ui.download.FileDownloadProgressActivity;

import dagger.android.AndroidInjector;

public interface FileDownloadProgressActivitySubcomponent extends AndroidInjector<FileDownloadProgressActivity> {
    interface Builder extends AndroidInjector.Factory<FileDownloadProgressActivity> {}
}

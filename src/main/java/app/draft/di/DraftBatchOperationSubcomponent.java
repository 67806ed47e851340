/*
 * Declares the injector type for DraftBatchOperationActivity; BrasaNorComponent implements it and
 * its Builder to set the folder manager.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity;

public interface DraftBatchOperationSubcomponent extends dagger.android.AndroidInjector<DraftBatchOperationActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<DraftBatchOperationActivity> {
    }
}

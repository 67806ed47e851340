/*
 * Declares the Dagger Android injector for AbstractBatchOperationActivity, with a Factory that
 * builds one for a given activity.
 */
package app.draft4;

import com.fendevan.folder.ui.batch.AbstractBatchOperationActivity;

import dagger.android.AndroidInjector;

public interface BatchOperationSubcomponent extends AndroidInjector<AbstractBatchOperationActivity> {

    interface Factory extends AndroidInjector.Factory<AbstractBatchOperationActivity> {}
}

/*
 * Dagger Android injector for AbstractBatchOperationActivity, with a nested factory interface that
 * creates its subcomponent from an activity instance.
 */
package app.folder;

import com.fendevan.folder.ui.batch.AbstractBatchOperationActivity;

import dagger.android.AndroidInjector;

public interface BatchOperationActivityInjector extends AndroidInjector<AbstractBatchOperationActivity> {

    interface BatchOperationActivitySubcomponentBuilder
            extends AndroidInjector.Factory<AbstractBatchOperationActivity> {
    }
}

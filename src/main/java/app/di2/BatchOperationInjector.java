package app.di2;

import com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger2 module subcomponent injector for injecting {@link DraftBatchOperationActivity}.
 */
public interface BatchOperationInjector extends AndroidInjector<DraftBatchOperationActivity> {
  /**
   * Factory through which the dispatching injector gets a new injector for each activity instance.
   */
  interface Factory extends AndroidInjector.Factory<DraftBatchOperationActivity> {
  }
}

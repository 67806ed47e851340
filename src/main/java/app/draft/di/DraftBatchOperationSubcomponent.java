package app.draft.di;

import com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity;

/**
 * Component for DraftBatchOperationActivity; its nested Builder must use the same type argument.
 */
public interface DraftBatchOperationSubcomponent extends dagger.android.b_2<DraftBatchOperationActivity> {
    interface Builder extends dagger.android.b_2.a_2<DraftBatchOperationActivity> {
    }
}

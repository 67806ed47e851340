/*
 * Callbacks the delete-account presenter uses to report success or failure.
 */
package app.account.delete;

import com.fendevan.vlog.base.EmptyMarker;

public interface DeleteAccountView extends EmptyMarker {
    void onDeleteSucceeded();
    void showDeleteFailed();
}

/*
 * Supplies the delete-account activity itself wherever a DeleteAccountView is needed.
 */
package app.account.delete;

import com.fendevan.account.ui.delete.DeleteAccountActivity;

public class DeleteAccountModule {
    DeleteAccountView provideView(DeleteAccountActivity activity){
        return activity;
    }
}

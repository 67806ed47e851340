/*
 * Provides the activity passed in, unchanged, as the NickNameView to inject.
 */
package account.nickname.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

public class NickNameModule {
    NickNameView provideView(UpdateNickNameActivity activity) {
        return activity;
    }
}

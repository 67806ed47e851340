/*
 * Returns the given UpdateNickNameActivity unchanged as its NickNameView.
 */
package app.nickname.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

public class NickNameActivityModule {
    NickNameView provideActivity(UpdateNickNameActivity activity) {
        return activity;
    }
}

/*
 * Declares an AndroidInjector for TopUpActivity and a nested Builder typed as its factory.
 */
package app.credit.di;

import com.fendevan.credit.ui.topup.TopUpActivity;

public interface TopUpActivityComponent extends dagger.android.AndroidInjector<TopUpActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<TopUpActivity> {
    }
}

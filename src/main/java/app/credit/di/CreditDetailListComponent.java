/*
 * Declares an AndroidInjector for CreditDetailListFragment, with a nested Builder typed as its
 * factory.
 */
package app.credit.di;

import com.fendevan.credit.ui.balance.list.CreditDetailListFragment;

public interface CreditDetailListComponent extends dagger.android.AndroidInjector<CreditDetailListFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<CreditDetailListFragment> {
    }
}

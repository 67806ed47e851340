/*
 * Dagger members-injector for ReportOptionDialogFragment; its Builder factory creates one injector
 * per dialog instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.report.option.ReportOptionDialogFragment;

import dagger.android.AndroidInjector;

public interface ReportOptionDialogInjector extends AndroidInjector<ReportOptionDialogFragment> {
    interface Builder extends AndroidInjector.Factory<ReportOptionDialogFragment> {
    }
}

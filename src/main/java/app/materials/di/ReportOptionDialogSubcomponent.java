/*
 * Subcomponent contract that injects ReportOptionDialogFragment; the nested Builder declares
 * nothing beyond AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.report.option.ReportOptionDialogFragment;

import dagger.android.AndroidInjector;

public interface ReportOptionDialogSubcomponent extends AndroidInjector<ReportOptionDialogFragment> {
    interface Builder extends AndroidInjector.Factory<ReportOptionDialogFragment> {
    }
}

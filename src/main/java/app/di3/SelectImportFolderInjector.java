/*
 * Dagger members-injector for SelectImportFolderDialogFragment; the nested Builder factory creates
 * one injector per dialog instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment;

import dagger.android.AndroidInjector;

public interface SelectImportFolderInjector extends AndroidInjector<SelectImportFolderDialogFragment> {
    interface Builder extends AndroidInjector.Factory<SelectImportFolderDialogFragment> {
    }
}

/*
 * Subcomponent contract that injects SelectImportFolderDialogFragment, whose Builder only extends
 * the AndroidInjector.Factory of that dialog type.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment;

import dagger.android.AndroidInjector;

public interface SelectImportFolderDialogSubcomponent extends AndroidInjector<SelectImportFolderDialogFragment> {
    interface Builder extends AndroidInjector.Factory<SelectImportFolderDialogFragment> {
    }
}

package project

import androidx.annotation.DrawableRes

/**
 * The projects tab's actions on its local page (LocalProjectFragment): start a creation, create a
 * folder, and the icon of the add-template button.
 */
interface LocalProjectActions {
    fun onCreateFlow()

    fun onCreateFolder()

    @DrawableRes
    fun getAddTemplateIcon(): Int
}

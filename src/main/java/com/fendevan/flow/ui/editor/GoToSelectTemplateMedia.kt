/*
 * An editor menu event that carries a SelectTemplateMediaArgument; as a data class, two instances
 * are equal when their arguments are equal.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.template.ui.selectmedia.SelectTemplateMediaArgument

data class GoToSelectTemplateMedia(val argument: SelectTemplateMediaArgument) : EditorMenuEvent()

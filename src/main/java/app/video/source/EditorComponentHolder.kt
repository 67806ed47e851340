/*
 * Gives access to an editor component and its UUID string.
 */
package app.video.source

import com.fendevan.data.bean.EditorComponent

interface EditorComponentHolder {
    fun getComponent(): EditorComponent

    fun getUUID(): String
}

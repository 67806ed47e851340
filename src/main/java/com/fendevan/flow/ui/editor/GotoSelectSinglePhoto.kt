/*
 * Action whose requestCode and importedPath drive equality, hashing and toString; postDraftPage is
 * false.
 */
package com.fendevan.flow.ui.editor

class GotoSelectSinglePhoto protected constructor() :
    EditorFlowAction(false) {
    var requestCode: Int = 0
        private set
    var importedPath: ArrayList<String>? = null
        private set

    /**
     * Equal only to another GotoSelectSinglePhoto with the same requestCode and an equal
     * importedPath list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GotoSelectSinglePhoto) return false

        if (requestCode != other.requestCode) return false
        if (importedPath != other.importedPath) return false

        return true
    }

    /**
     * For example, requestCode 2 and a list hash of 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + importedPath!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "GotoSelectSinglePhoto(requestCode=$requestCode, importedPath=$importedPath)"
    }
}

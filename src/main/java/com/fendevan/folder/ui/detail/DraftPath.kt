/*
 * Holds one path string, which the state's import request carries as its result.
 */
package com.fendevan.folder.ui.detail

open class DraftPath(val path: String)

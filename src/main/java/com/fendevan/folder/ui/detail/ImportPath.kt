/*
 * Wraps one read-only path string in an open class that other classes may extend.
 */
package com.fendevan.folder.ui.detail

open class ImportPath(val path: String)

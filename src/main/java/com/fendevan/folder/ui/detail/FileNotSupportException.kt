/*
 * Unchecked IllegalStateException subtype with no message, so any IllegalStateException handler
 * also catches it.
 */
package com.fendevan.folder.ui.detail

class FileNotSupportException : IllegalStateException()

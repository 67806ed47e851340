/*
 * Declares an exception type for unsupported files, with no message.
 */
package com.fendevan.flow.ui.main

class FileNotSupportException : IllegalStateException()

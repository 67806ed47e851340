/*
 * Empty open base class that DetectorApi23 and ImplR extend.
 */
package com.fendevan.vlog.base.utils.keyboardheight

internal open class BaseDetector

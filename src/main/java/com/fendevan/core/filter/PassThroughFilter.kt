package com.fendevan.core.filter

import app.gpu.GroupFilter

/**
 * Copies its input unchanged; closes a filter group so that it is never empty.
 */
class PassThroughFilter : GroupFilter()

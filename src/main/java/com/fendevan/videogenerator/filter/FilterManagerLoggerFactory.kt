/*
 * Supplies the LogManager logger named "FilterManager", asking LogManager.getInstance() on each
 * call.
 */
package com.fendevan.videogenerator.filter

import logger.Logger
import app.logging.LogManager

object FilterManagerLoggerFactory : () -> Logger {
    override fun invoke(): Logger {
        return LogManager.getInstance().getLogger("FilterManager")
    }
}

/*
 * Defines three consecutive integer error codes for AI write failures.
 */
package com.fendevan.common.model

const val AI_WRITE_ERROR_CODE_SENSITIVENESS = 307000011

const val AI_WRITE_ERROR_CODE_EXCEED_LIMIT = 307000012

const val AI_WRITE_ERROR_CODE_TOO_SHORT = 307000013

/*
 * Result of a check, which either succeeded or should be retried later.
 */
package com.fendevan.vlog.base.stat;

public enum StatCollector$CheckResult {
        SUCCESS,
        NEED_CHECK_LATER;
    }

/*
 * Filter import result carrying the imported paths, tagged as FILTER.
 */
package com.fendevan.flow.ui.main

data class ImportFilterResult(val paths: List<String>) : ImportResult(ImportType.FILTER)

/*
 * Declares an empty final class with no fields or methods.
 */
package com.fendevan.core.draft;

public final class DraftFlag {
}

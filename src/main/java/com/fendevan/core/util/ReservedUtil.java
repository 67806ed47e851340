/*
 * Declares an empty final class with no members or behavior.
 */
package com.fendevan.core.util;

public final class ReservedUtil {
    
}

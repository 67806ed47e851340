/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.fendevan.core.util;

public final class EmptyHolderA {
}

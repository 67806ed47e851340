/*
 * A final class with no fields or methods.
 */
package com.fendevan.videoplayer.main;

public final class MainUtils {
}

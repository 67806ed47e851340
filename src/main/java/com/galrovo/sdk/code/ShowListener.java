/*
 * Declares ShowListener, an interface with no methods.
 */
package com.galrovo.sdk.code;

public interface ShowListener {
}

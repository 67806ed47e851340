/*
 * Unchecked IllegalArgumentException subtype with no fields or constructors of its own.
 */
package com.fendevan.common.component.upload;

public class TokenExpiredException extends IllegalArgumentException {
}

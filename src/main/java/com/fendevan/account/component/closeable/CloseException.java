/*
 * Checked exception type with no message or state of its own.
 */
package com.fendevan.account.component.closeable;

public class CloseException extends Exception{
}

/*
 * Checked exception with no constructors or fields of its own; callers must declare or catch it.
 */
package net.mivivex.androidtranscoder.exception;

public class FileTooLargeException extends Exception {
}

/*
 * An empty final class with no members or behaviour.
 */
package app.media2;

public final class Placeholder3 {
}

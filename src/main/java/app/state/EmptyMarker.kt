/*
 * Memberless class whose instances differ only by identity.
 */
package app.state

class EmptyMarker

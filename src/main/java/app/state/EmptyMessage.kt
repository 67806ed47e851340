/*
 * Carries no fields or methods, only its type.
 */
package app.state

class EmptyMessage

/*
 * Empty class with no constructor parameters, properties or functions.
 */
package app.state

class EmptyState

/*
 * Stateless class with no members; instances carry no data.
 */
package app.state

class EmptyEvent

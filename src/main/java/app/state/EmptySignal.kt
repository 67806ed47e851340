/*
 * Plain class with no properties, so every instance is empty.
 */
package app.state

class EmptySignal

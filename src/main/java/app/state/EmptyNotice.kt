/*
 * Declares no state or behaviour beyond what Any provides.
 */
package app.state

class EmptyNotice

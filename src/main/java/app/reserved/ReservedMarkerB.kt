/*
 * Empty class with no members, state or behaviour; only its type exists.
 */
package app.reserved

class ReservedMarkerB

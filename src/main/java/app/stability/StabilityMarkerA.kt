/*
 * Empty marker class with no members, state or behavior.
 */
package app.stability

class StabilityMarkerA

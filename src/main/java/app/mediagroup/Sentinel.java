/*
 * Final class with no members, state or behaviour.
 */
package app.mediagroup;

public final class Sentinel {}

package app.session;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface Marker { }

/*
 * ResultMapper implementation that adds no members of its own.
 */
package app.cert.api;

final class DefaultResultMapper implements ResultMapper {
    DefaultResultMapper() {
    }
}

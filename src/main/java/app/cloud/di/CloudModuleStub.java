/*
 * Declares an empty final class with no members or behavior.
 */
package app.cloud.di;

public final class CloudModuleStub {}

/*
 * Marks a field for FloatFieldScaler to snapshot and divide by a scale.
 */
package util.scale

@Target(AnnotationTarget.FIELD)
public annotation class ScaleField

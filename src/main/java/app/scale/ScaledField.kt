package app.scale

/**
 * Mark that this filed should auto scaled.
 *
 * @usage_example
 *
 * ```
 *      class SampleView extends View {
 *          @ScaledField
 *          float float_value = 100;         // float type fields
 *
 *          @ScaledField
 *          float[] float_array_value = new float[]{100, 200} // float array type fields
 *      }
 * ```
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScaledField

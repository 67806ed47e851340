package app.scale

import java.lang.reflect.Field

/**
 * Util for auto scaled field when the size or scale of something changed.
 *
 * @see [ScaledField] to find what the field can be auto scaled
 *
 * @usage_example
 *
 * ```
 * class Demo {
 *      @ScaledField
 *      float float_value = 100;                // float type fields
 *
 *      @ScaledField
 *      float[] float_array_value = {100, 200}; // float array type fields
 *
 *      void loadData() {
 *          FieldScaler fieldScaler = new FieldScaler();
 *          fieldScaler.register(this);
 *
 *          // do something ...
 *
 *          fieldScaler.scale(2);                 // the value will be changed to half of its previous value
 *      }
 *
 * }
 * ```
 */
class FieldScaler {
    /**
     * Keyed by Field, so each field holds one owner: registering a second instance of the same
     * class replaces the earlier owner and value.
     */
    private val scaledFields = mutableMapOf<Field, Pair<Any, Float>>()
    /**
     * Each pair is (snapshot taken at registration, live array); scaling always reads the
     * snapshot.
     */
    private val scaledArrayPairs = mutableListOf<Pair<FloatArray, FloatArray>>()

    /**
     * find field that marked by [ScaledField]
     */
    fun register(any: Any) {
        val fields = mutableListOf<Field>()
        // Walks the superclass chain, since declaredFields alone skips inherited annotated fields.
        var clazz: Class<*>? = any.javaClass
        while (clazz != null) {
            fields += clazz.declaredFields
            clazz = clazz.superclass
        }

        for (field in fields) {
            if (field.getAnnotation(ScaledField::class.java) != null) {
                try {
                    field.isAccessible = true
                    // Only primitive float and float[] are tracked; boxed Float or other types are
                    // skipped silently.
                    if (field.type == Float::class.javaPrimitiveType) {
                        val originValue = field.get(any) as Float
                        scaledFields[field] = Pair(any, originValue)
                    } else if (field.type == FloatArray::class.java) {
                        // A null array fails the cast, is caught below, and that field is skipped.
                        val originArray = field.get(any) as FloatArray
                        scaledArrayPairs += Pair(originArray.copyOf(), originArray)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * scale the value that marked by [ScaledField] in the [register] function
     */
    fun scale(scale: Float) {
        // Values come from the registration snapshot, so calls never compound: 100 then scale(2)
        // gives 50, and a later scale(4) gives 25. A zero scale yields Infinity or NaN, not an
        // exception.
        for (originPair in scaledFields) {
            try {
                val field = originPair.key
                val originPair = originPair.value
                val originValue = originPair.second
                field.set(originPair.first, originValue / scale)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        for (originArrayPair in scaledArrayPairs) {
            try {
                val originArray = originArrayPair.first
                val currentArray = originArrayPair.second

                // Writes into the registered array in place; if the field is later reassigned a
                // new array, that array is not updated.
                currentArray.forEachIndexed { index, value ->
                    currentArray[index] = originArray[index] / scale
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

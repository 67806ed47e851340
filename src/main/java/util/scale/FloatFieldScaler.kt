/*
 * Snapshots the values of ScaleField-annotated float and float-array fields, then writes back
 * those snapshots divided by a scale. collectScaledFields walks a target's class hierarchy and
 * records each annotated field. scaleDown divides the snapshot rather than the current value, so
 * repeated calls do not compound.
 */
package util.scale

import java.lang.reflect.Field

public class FloatFieldScaler {

    /**
     * Keyed by Field alone, so collecting two objects of the same class keeps only the last object
     * for each field.
     */
    private val fieldScales:MutableMap<Field,Pair<Any,Float>> = mutableMapOf();
    /**
     * Each pair holds a copy taken at collection time and the live array the target references.
     */
    private val arrayScales:MutableList<Pair<FloatArray,FloatArray>> = mutableListOf();


    public fun collectScaledFields(target : Any){
        val allFields: MutableList<Field> = mutableListOf();

        var clazz: Class<*>? = target.javaClass;
        while (clazz != null) {
            // declaredFields includes private members but not inherited ones, which is why the
            // loop climbs through every superclass.
            allFields += clazz.declaredFields;
            clazz = clazz.superclass;
        }
        for (eachField in allFields) {

            val scaleField:ScaleField? = eachField.getAnnotation(ScaleField::class.java)

            if(scaleField == null)
                continue;
            try {
                eachField.isAccessible = true;

                // Only primitive float and FloatArray fields are recorded; boxed Float and any
                // other type is skipped.
                if (eachField.type == Float::class.javaPrimitiveType) {
                    val value = eachField.get(target) as Float
                    fieldScales[eachField] = Pair(target,value);
                }
                else if(eachField.type == FloatArray::class.java){
                    val value = eachField.get(target) as FloatArray;
                    arrayScales.add(Pair(value.copyOf(),value));
                }

            }catch (e:Exception){
                e.printStackTrace();
            }
        }
    }

    /**
     * 按scale缩小记录的原始数值并写回
     */
    public fun scaleDown(scale: Float){
        for(eachPair in fieldScales){
            try {
                eachPair.key.set(eachPair.value.first, eachPair.value.second / scale)
            }catch (e:Exception){
                e.printStackTrace();
            }
        }

        for(eachPair in arrayScales){
            try {
                val srcArray = eachPair.first
                val destArray = eachPair.second
                for (idx in destArray.indices) {
                    // Example: a snapshot of 10f with scale 2f writes 5f; a later call with 4f
                    // writes 2.5f, not 1.25f.
                    destArray[idx] = srcArray[idx]/scale
                }
            }catch (e:Exception){
                e.printStackTrace();
            }
        }
    }

}

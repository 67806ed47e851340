/*
 * Gson serializer and deserializer base that maps objects to and from JSON by reflection, driven
 * by the ProjectData annotation on each field. deserialize and serialize walk every non-static,
 * non-transient field of the class and its superclasses, and skip fields that are unannotated or
 * marked extra. Each remaining field either goes to a cached FieldAdapter or is converted through
 * the Gson context, with an optional color, hex-color or radian transform. After the annotated
 * fields, the subclass hooks deserializeExtra and serializeExtra run on the same object and JSON,
 * and deserialization then fires the optional Callback. The project path, project, Gson and flags
 * set on an instance are shared by every call it handles, and projectPath is what field adapters
 * and the instance path helpers resolve against.
 */
package com.fendevan.data.project;

import app.logging.LogManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.field.FieldAdapter;
import com.fendevan.data.project.field.VoidFiledAdapter;
import com.fendevan.data.project.ios.Project;
import com.fendevan.vlog.base.extensions.ColorExtensionsKt;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logcore.Logger;

import app.media2.ColorUtils2;

import reporting.ExceptionReporter;

/**
 * 各Field有默认的(反)序列化方式
 */
public abstract class ProjectDataAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
    public static final int CLIENT_TYPE_IOS = 1;
    public static final int CLIENT_TYPE_ANDROID = 2;
    public static final int CLIENT_TYPE_MAC = 3;
    public static final int CLIENT_TYPE_WEB = 4;

    // 当前工程版本号
    public static final int CURRENT_VERSION = 124;

    public static final int VERSION_107 = 107;
    public static final int VERSION_108 = 108;
    public static final int VERSION_109 = 109;
    public static final int VERSION_111 = 111;
    public static final int VERSION_113 = 113;
    public static final int VERSION_114 = 114;
    public static final int VERSION_121 = 121;
    public static final int VERSION_122 = 122;
    public static final int VERSION_123 = 123;
    public static final int VERSION_124 = 124;
    public static final int VERSION_125 = 125;
    // ---- Android local version start ----
    public static final int VERSION_LOCAL_ANDROID_1 = 1;
    public static final int VERSION_LOCAL_ANDROID_100 = 100;
    public static final int VERSION_LOCAL_ANDROID_101 = 101;
    public static final int VERSION_LOCAL_ANDROID_102 = 102;
    public static final int VERSION_LOCAL_ANDROID_103 = 103;
    public static final int VERSION_LOCAL_ANDROID_104 = 104;
    public static final int VERSION_LOCAL_ANDROID_105 = 105;
    public static final int VERSION_LOCAL_ANDROID_106 = 106;
    public static final int VERSION_LOCAL_ANDROID_107 = 107;
    public static final int VERSION_LOCAL_ANDROID_108 = 108;
    public static final int VERSION_LOCAL_ANDROID_109 = 109;
    public static final int VERSION_LOCAL_ANDROID_110 = 110;
    public static final int VERSION_LOCAL_ANDROID_111 = 111;
    public static final int VERSION_LOCAL_ANDROID_112 = 112;
    public static final int VERSION_LOCAL_ANDROID_113 = 113;
    public static final int VERSION_LOCAL_ANDROID_114 = 114;

    /**
     * Android-local version sequence, numbered apart from the shared VERSION_ constants although
     * the values overlap, for example both sets contain 107 to 114.
     */
    public static final int CURRENT_VERSION_LOCAL_ANDROID = 114;

    /**
     * Holder for setProject and getProject; the reflection paths in this class do not read it.
     */
    private Project mProject;
    /**
     * Optional; when set, it is notified once per successful deserialize, after deserializeExtra
     * has run.
     */
    private Callback callback;
    //序列化的过程中转换的Gson
    private Gson projectDataGson;
    //工程路径
    private String projectPath;
    //工程版本号
    private int version;
    /**
     * Stored for callers through setPIPTemplate and isPIPTemplate; the conversion methods here do
     * not consult it.
     */
    private boolean isPIPTemplate;

    /**
     * Bit mask tested with &, so a field that is static, transient or both is left out of both
     * directions.
     */
    private final int excludeModifiers = Modifier.STATIC | Modifier.TRANSIENT;

    /**
     * Cache of FieldAdapter instances keyed by class name, filled lazily by getFieldAdapter and
     * kept for the life of this adapter, so one instance serves every field and call that names
     * that class.
     */
    private final Map<String, FieldAdapter> fieldAdapterMap = new HashMap<>();
    protected Logger logger = LogManager.getInstance().getLogger("ProjectDataAdapter");


    /**
     * Builds a fresh instance with the no-argument constructor, then fills each annotated,
     * non-extra field from jsonObject; a field whose key is absent keeps the value the constructor
     * gave it. The type must be a plain Class, since a ParameterizedType fails the cast. Any
     * exception inside the try is logged and rethrown as JsonParseException, including one from
     * deserializeExtra or the callback.
     */
    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // This cast happens outside the try, so a JSON array or primitive raises
        // ClassCastException instead of JsonParseException.
        JsonObject jsonObject = (JsonObject) jsonElement;
        try {
            Class clz = (Class) type;
            Object sObject = clz.newInstance();
            // Subclass fields come before superclass fields, so when two fields share a serialized
            // name the subclass one is filled first; both are read from the same JSON key.
            Field[] fields = getAllFields(clz);
            for (Field field : fields) {
                if ((field.getModifiers() & excludeModifiers) != 0) {
                    // 跳过 static, transient 修饰的 field
                    continue;
                }
                ProjectData projectDataAnnotation = field.getAnnotation(ProjectData.class);
                if (projectDataAnnotation != null) {
                    if (projectDataAnnotation.extra()) {
                        // ProjectData#extra==true 的字段由子类的 deserializeExtra 处理
                        continue;
                    }
                    String serialName = projectDataAnnotation.serializedName();
                    // An empty serializedName falls back to the Java field name, so a field named
                    // duration with no serializedName reads the key "duration".
                    if (TextUtils.isEmpty(serialName)) {
                        serialName = field.getName();
                    }
                    // 判断是否有 Custom FieldAdapter
                    Class customAdapterClz = projectDataAnnotation.fieldAdapterClass();
                    // VoidFiledAdapter marks the absence of a custom adapter; any other class
                    // takes over the whole conversion for this key.
                    if (!customAdapterClz.equals(VoidFiledAdapter.class)) {
                        JsonElement subJsonElement = jsonObject.get(serialName);
                        // The custom adapter receives the whole object rather than the Field, so
                        // it decides itself which members to set.
                        deserializeByFieldAdapter(sObject, projectDataAnnotation.fieldAdapterClass(), subJsonElement);
                    } else {
                        deserializeField(context, jsonObject.get(serialName), field, sObject, projectDataAnnotation);
                    }
                }
            }
            // Runs after every generic field is filled, so the subclass hook can read those values
            // or overwrite them.
            deserializeExtra((T) sObject, jsonObject);
            if (this.callback != null) {
                callback.onDeserializeComplete();
            }
            return (T) sObject;
        } catch (Exception e) {
            logger.error("deserialize==>>" + type, e);
            throw new JsonParseException("deserialize==>>" + type, e);
        }
    }

    /**
     * Mirrors deserialize, with the same field walk, names and adapter choice, and ends with
     * serializeExtra. Unlike deserialize, an exception here is only logged and the JSON built so
     * far is returned, so a failure partway through yields an object that lacks the remaining
     * fields and the extra properties.
     */
    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        try {
            Class clz = (Class) typeOfSrc;
            Field[] fields = getAllFields(clz);
            for (Field field : fields) {
                if ((field.getModifiers() & excludeModifiers) != 0) {
                    // 跳过 static, transient 修饰的 field
                    continue;
                }
                ProjectData projectDataAnnotation = field.getAnnotation(ProjectData.class);
                if (projectDataAnnotation != null) {
                    if (projectDataAnnotation.extra()) {
                        // ProjectData#extra==true 的字段由子类的 serializeExtra 处理
                        continue;
                    }
                    String serialName = projectDataAnnotation.serializedName();
                    if (TextUtils.isEmpty(serialName)) {
                        serialName = field.getName();
                    }
                    // 判断是否有 Custom FieldAdapter
                    Class customAdapterClz = projectDataAnnotation.fieldAdapterClass();
                    if (!customAdapterClz.equals(VoidFiledAdapter.class)) {
                        // Called even when the field is null, because the adapter reads from src
                        // itself and adds its own properties under serialName.
                        serializeByFieldAdapter(src, jsonObject, projectDataAnnotation.fieldAdapterClass(), serialName);
                    } else {
                        serializeField(src, context, serialName, field, jsonObject, projectDataAnnotation);
                    }
                }
            }
            serializeExtra(src, jsonObject);
        } catch (Exception e) {
            logger.error("serialize==>>" + typeOfSrc, e);
        }
        return jsonObject;
    }

    /**
     * An absent key skips the adapter and leaves the object's defaults in place; an explicit JSON
     * null is present, so it still reaches the adapter.
     */
    private void deserializeByFieldAdapter(Object src, Class<? extends FieldAdapter> fieldAdapterClass, JsonElement jsonElement) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        if (jsonElement == null) {
            return;
        }
        FieldAdapter fieldAdapter = getFieldAdapter(fieldAdapterClass);
        fieldAdapter.deserialize(src, jsonElement, projectPath);
    }


    /**
     * Converts one JSON value with the Gson context using the field's generic type, then applies
     * at most one annotation transform before storing it. A conversion failure is held rather than
     * thrown, so the fallbacks below can still set the field.
     */
    private void deserializeField(JsonDeserializationContext context, @Nullable JsonElement jsonElement, Field field, Object o, @NonNull ProjectData projectDataAnnotation) throws IllegalAccessException {
        if (jsonElement == null) {
            return;
        }
        field.setAccessible(true);
        Type fieldType = field.getGenericType();
        Object sub = null;
        Exception exception = null;
        try {
            sub = context.deserialize(jsonElement, fieldType);
        } catch (Exception e) {
            exception = e;
        }

        // Applies only when the context produced an Integer. The stored int is the JSON value
        // passed through rotateArgbChannels, and serializeField applies toRgbaInt when writing it
        // back.
        if (projectDataAnnotation.isColorInt() && sub instanceof Integer) {
            field.setInt(o, ColorUtils2.rotateArgbChannels((Integer) sub));
        } else if (projectDataAnnotation.isColorHexString()) {
            try {
                // Reads the raw string regardless of what the context produced; if that read
                // throws, the error is reported and sub keeps the context's value, which is then
                // used for the color.
                sub = jsonElement.getAsString();
            } catch (Exception e) {
                ExceptionReporter.report(e, "error while deserialize hex string" + field);
            }
            if (sub != null) {
                // A leading # is added here, so the JSON holds the hex digits without it.
                field.set(o, ColorExtensionsKt.toColorInt("#" + sub));
            }
        } else if (projectDataAnnotation.isRotationRadians() && sub instanceof Float) {
            // The JSON stores radians and the field stores degrees, so 3.1415927 becomes 180.0.
            field.set(o, radiansToAngle((Float) sub));
        } else if (sub != null) {
            field.set(o, sub);
        } else {
            // Reached when conversion gave null, either from a JSON null or from a held exception.
            if (jsonElement.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
                // 数字形式的 boolean: 0 为 false, 其余为 true
                if (jsonPrimitive.isNumber() && fieldType == java.lang.Boolean.TYPE) {
                    // Only primitive boolean fields take this path: 0 gives false, and 2 or -1
                    // gives true.
                    if (jsonPrimitive.getAsNumber().intValue() == 0) {
                        field.set(o, false);
                    } else {
                        field.set(o, true);
                    }
                }
            }
            // For a primitive field, field.get returns a boxed value that is never null, so only
            // object-typed fields left null are reported.
            if (exception != null && field.get(o) == null) {
                ExceptionReporter.report(exception, "error while deserialize " + field);
            }
        }
    }

    private void serializeByFieldAdapter(T src, JsonObject jsonObject, Class<? extends FieldAdapter> fieldAdapterClass, String serialName) throws IllegalAccessException, InstantiationException {
        FieldAdapter fieldAdapter = getFieldAdapter(fieldAdapterClass);
        fieldAdapter.serialize(src, jsonObject, serialName, projectPath);
    }

    /**
     * Creates the adapter with its no-argument constructor on first use and returns the cached
     * instance afterwards, so any state an adapter keeps is shared across all fields and objects
     * this adapter handles.
     */
    private FieldAdapter getFieldAdapter(Class<? extends FieldAdapter> fieldAdapterClass) throws InstantiationException, IllegalAccessException {
        FieldAdapter fieldAdapter = fieldAdapterMap.get(fieldAdapterClass.getName());
        if (fieldAdapter == null) {
            fieldAdapter = fieldAdapterClass.newInstance();
            fieldAdapterMap.put(fieldAdapterClass.getName(), fieldAdapter);
        }
        return fieldAdapter;
    }

    public float radiansToAngle(float radians) {
        return (float) (radians * 180f / Math.PI);
    }

    /**
     * Works in the opposite direction to radiansToAngle, so 90 gives about 1.5707964.
     */
    public float toRadians(float angle) {
        return (float) ((angle / 180f) * Math.PI);
    }

    public int toARGBColor(int rgbaInt) {
        return ColorUtils2.rotateArgbChannels(rgbaInt);
    }

    public int toRGBAColor(int rgbaInt) {
        return ColorUtils2.toRgbaInt(rgbaInt);
    }

    /**
     * Hook called after the annotated fields are set and before the callback; ProjectData fields
     * marked extra are left entirely to it.
     */
    protected abstract void deserializeExtra(@NonNull T t, @NonNull JsonObject jsonObject);

    /**
     * Hook called last in serialize, on JSON that already holds the generic fields, so it can add
     * or replace properties.
     */
    protected abstract void serializeExtra(@NonNull T t, @NonNull JsonObject jsonObject);

    /**
     * Serializes the field value through the context first, then reshapes it for the annotation.
     * The color and radian branches match only the primitive int or float type, and hex also
     * accepts Integer, so the same annotation on any other type falls through to the plain value.
     */
    private void serializeField(T src, JsonSerializationContext context, String serialName, Field field, JsonObject jsonObject, @NonNull ProjectData projectDataAnnotation) throws IllegalAccessException {
        field.setAccessible(true);
        Type fieldType = field.getGenericType();
        JsonElement sub = context.serialize(field.get(src), fieldType);
        if (projectDataAnnotation.isColorInt() && fieldType.equals(Integer.TYPE)) {
            // 一定是 int
            sub = new JsonPrimitive(ColorUtils2.toRgbaInt(sub.getAsInt()));
            // sub.getAsInt relies on the context having written a number, which holds for a
            // primitive int field.
            jsonObject.addProperty(serialName, sub.getAsInt());
        } else if (projectDataAnnotation.isColorHexString() && fieldType.equals(Integer.TYPE)) {
            // 一定是int
            sub = new JsonPrimitive(ColorUtils2.toRgbaHex(sub.getAsInt()));
            jsonObject.addProperty(serialName, sub.getAsString());
        } else if (projectDataAnnotation.isColorHexString() && fieldType.equals(Integer.class)) {
            // Integer, 可能为null
            if (!sub.isJsonNull()) {
                // A null Integer leaves the key out of the JSON entirely, so deserialize keeps the
                // field's default when it reads the result.
                sub = new JsonPrimitive(ColorUtils2.toRgbaHex(sub.getAsInt()));
                jsonObject.addProperty(serialName, sub.getAsString());
            }
        } else if (projectDataAnnotation.isRotationRadians() && fieldType.equals(Float.TYPE)) {
            // For example, 180 degrees is written as about 3.1415927 radians.
            jsonObject.addProperty(serialName, toRadians(sub.getAsFloat()));
        } else {
            jsonObject.add(serialName, sub);
        }
    }


    /**
     * Walks from clazz through each superclass until null, Object included, collecting the
     * declared fields of every visibility. Subclass fields come first, and a shadowed name appears
     * once per declaring class.
     */
    private static Field[] getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        while (clazz != null) {
            List<Field> subList = Arrays.asList(clazz.getDeclaredFields());
            fields.addAll(new ArrayList<>(subList));
            clazz = clazz.getSuperclass();
        }

        return fields.toArray(new Field[fields.size()]);
    }

    /**
     * Package-private, so only code in this package can implement it and pass it to setCallback.
     */
    interface Callback {
        void onDeserializeComplete();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVersion(int version) {
        this.version = version;

    }

    public void setProjectDataGson(Gson mProjectDataGson) {
        this.projectDataGson = mProjectDataGson;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Marked NonNull, but it returns null until setProjectDataGson has been called.
     */
    @NonNull
    public Gson getProjectDataGson() {
        return projectDataGson;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }


    public String getProjectPath() {
        return projectPath;
    }

    public void setProject(Project project) {
        this.mProject = project;
    }

    public Project getProject() {
        return mProject;
    }

    public void setPIPTemplate(boolean pipTemplate) {
        this.isPIPTemplate = pipTemplate;
    }

    public boolean isPIPTemplate() {
        return isPIPTemplate;
    }

    public static String getRealPath(String vnPath, String targetDirectory) {
        if (!TextUtils.isEmpty(vnPath) && vnPath.startsWith("vnTargetDirectory")) {
            return targetDirectory + vnPath.replace("vnTargetDirectory://", "");
        } else if (!TextUtils.isEmpty(vnPath) && vnPath.startsWith("vnHomeDirectory:///Documents/UserFile/Filter")) {
            // vnHomeDirectory:///Documents/UserFile/Filter/{文件名}.{后缀} -> {项目路径}/Filters/{文件名}.{后缀}
            return targetDirectory + File.separator + "Filters" + vnPath.substring(vnPath.lastIndexOf("/"));
        }
        // Reached for empty input and for any path without either prefix, such as one that is
        // already absolute.
        return vnPath;
    }

    /**
     * Resolves against projectPath, so setProjectPath must run first for the target-directory form
     * to resolve.
     */
    public String getRealPath(String vnPath) {
        return getRealPath(vnPath, projectPath);
    }

    @Nullable
    public static String getVNRelativePath(String absPath, String targetDirectory) {
        if (!TextUtils.isEmpty(absPath) && absPath.startsWith(targetDirectory)) {
            return absPath.replace(targetDirectory, "vnTargetDirectory://");
        }
        return absPath;
    }

    /**
     * Whatever the parameter name says, it expects an absolute path and relativizes it against
     * projectPath.
     */
    public String getVNRelativePath(String vnPath) {
        return getVNRelativePath(vnPath, projectPath);
    }
}

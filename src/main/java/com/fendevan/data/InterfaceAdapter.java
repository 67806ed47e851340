package com.fendevan.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for an abstract base type or interface: the value is written as
 * {"type": concrete class name, "data": its fields}, and read back as that class. A stored name
 * that does not load as it is (a project written when the classes lived in another package) is
 * looked up by its simple name in the given packages, then in the base type's own package.
 */
public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private static final String TYPE = "type";
    private static final String DATA = "data";

    private final String[] packages;

    public InterfaceAdapter(String... packages) {
        this.packages = packages;
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty(TYPE, src.getClass().getName());
        wrapper.add(DATA, context.serialize(src, src.getClass()));
        return wrapper;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject() || !json.getAsJsonObject().has(TYPE)) {
            throw new JsonParseException("no \"" + TYPE + "\" member for " + typeOfT + ": " + json);
        }
        JsonObject wrapper = json.getAsJsonObject();
        Class<?> concrete = classFor(wrapper.get(TYPE).getAsString(), typeOfT);
        return context.deserialize(wrapper.get(DATA), concrete);
    }

    private Class<?> classFor(String name, Type baseType) {
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        String basePackage = baseType instanceof Class && ((Class<?>) baseType).getPackage() != null
                ? ((Class<?>) baseType).getPackage().getName() : null;
        String[] candidates = new String[packages.length + 2];
        candidates[0] = name;
        for (int i = 0; i < packages.length; i++) {
            candidates[i + 1] = packages[i] + "." + simpleName;
        }
        candidates[packages.length + 1] = basePackage == null ? null : basePackage + "." + simpleName;
        for (String candidate : candidates) {
            if (candidate == null) continue;
            try {
                return Class.forName(candidate);
            } catch (ClassNotFoundException ignored) {
                // next candidate
            }
        }
        throw new JsonParseException("unknown class " + name + " for " + baseType);
    }
}

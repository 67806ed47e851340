/*
 * A Gson TypeAdapterFactory that routes every type through a JSON tree so that string values can
 * be rewritten on the way in. create finds the real adapter for a type, from the first registered
 * factory that handles it or else the adapter Gson would pick after this one, and wraps it.
 * Writing serializes through the tree unchanged; reading parses a JsonElement, passes string
 * values through JavaHtmlFormatter.unescapeJavaToHtml, and only then converts the tree to the
 * target type.
 */
package com.fendevan.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.escape.JavaHtmlFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringEncodingAdapterFactory implements TypeAdapterFactory {

    /**
     * Tried in registration order; the first one that returns a non-null adapter for a type wins.
     */
    private final List<TypeAdapterFactory> factories = new ArrayList<>();

    /**
     * Fields with these names keep their string values as read.
     */
    private static final List<String> keysToSkip = new ArrayList<>();
    static {
        keysToSkip.add("Tiktok");
        keysToSkip.add("Douyin");
        keysToSkip.add("Vue");
        keysToSkip.add("description");
    }

    private <T> TypeAdapter<T> createDelegate(Gson gson, TypeToken<T> type) {
        for (TypeAdapterFactory factory : factories) {
            final TypeAdapter<T> delegateAdapter = factory.create(gson, type);
            if (delegateAdapter != null) {
                return delegateAdapter;
            }
        }
        // getDelegateAdapter skips this factory, so the fallback adapter is not another wrapper of
        // itself.
        return gson.getDelegateAdapter(this, type);
    }

    // Escapes the non-empty string values of a JSON object's direct fields, except for the skipped keys.
    private void encodeStringValues(JsonElement element) {
        if (element instanceof JsonObject) {
            JsonObject object = (JsonObject) element;
            Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                JsonElement value = entry.getValue();
                if (value instanceof JsonPrimitive) {
                    if (((JsonPrimitive) value).isString()) {
                        String key = value.getAsString();
                        if (!TextUtils.isEmpty(key) && !keysToSkip.contains(entry.getKey())) {
                            String newKey = JavaHtmlFormatter.unescapeJavaToHtml(key);
                            // addProperty on an existing key replaces its value in place, so the
                            // entry set being looped over gains or loses no keys.
                            object.addProperty(entry.getKey(), newKey);
                        }
                    }
                }
            }
        }
    }

    public StringEncodingAdapterFactory registerFactory(TypeAdapterFactory factory) {
        factories.add(factory);
        return this;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);
        final TypeAdapter<T> delegate = createDelegate(gson, type);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing changes no strings; the value goes out through the tree as the delegate
                // produces it.
                JsonElement element = delegate.toJsonTree(value);
                jsonElementAdapter.write(out, element);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = jsonElementAdapter.read(in);
                encodeStringValues(element);
                return delegate.fromJsonTree(element);
            }
        };
    }
}

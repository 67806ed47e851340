/*
 * Gson factory that wraps the adapter for every type so that string fields are unescaped on read.
 * Reading parses the JSON into a tree, rewrites its string properties with
 * JavaHtmlFormatter.unescapeJavaToHtml, then converts the tree with the delegate adapter. Writing
 * converts through a tree without changes. The delegate is the first registered factory that
 * handles the type, or else Gson's next adapter after this one.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringDecodeTypeAdapterFactory implements TypeAdapterFactory {

  /**
   * Exact, case-sensitive property names whose string values are kept as read.
   */
  private static final Set<String> skipKeys = new HashSet<>();

  static {
    skipKeys.add("Tiktok");
    skipKeys.add("Douyin");
    skipKeys.add("Vue");
    skipKeys.add("description");
    skipKeys.add("information");
  }

  private final List<TypeAdapterFactory> factories = new ArrayList<>();

  /**
   * Factories are consulted in the order they were registered. Returns this so that calls can be
   * chained.
   */
  public StringDecodeTypeAdapterFactory registerFactory(TypeAdapterFactory factory) {
    factories.add(factory);
    return this;
  }

  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
    TypeAdapter<T> delegateAdapter = createFromFactories(gson, type);
    return new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) throws IOException {
        JsonElement tree = delegateAdapter.toJsonTree(value);
        elementAdapter.write(out, tree);
      }

      @Override
      public T read(JsonReader in) throws IOException {
        JsonElement tree = elementAdapter.read(in);
        decodeStrings(tree);
        return delegateAdapter.fromJsonTree(tree);
      }
    };
  }

  private <T> TypeAdapter<T> createFromFactories(final Gson gson, TypeToken<T> type) {
    for (TypeAdapterFactory factory : factories) {
      TypeAdapter<T> adapter = factory.create(gson, type);
      if (adapter != null) {
        return adapter;
      }
    }
    // getDelegateAdapter skips this factory, so it does not wrap its own adapter again.
    return gson.getDelegateAdapter(this, type);
  }

  /**
   * Only the direct string properties of an object are changed. Nested objects, arrays, non-object
   * roots and empty strings pass through as read.
   */
  private void decodeStrings(JsonElement element) {
    if (element instanceof JsonObject) {
      JsonObject json = (JsonObject) element;
      for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
        JsonElement value = entry.getValue();
        if (value instanceof JsonPrimitive && ((JsonPrimitive) value).isString()) {
          String text = value.getAsString();
          if (!TextUtils.isEmpty(text) && !skipKeys.contains(entry.getKey())) {
            text = JavaHtmlFormatter.unescapeJavaToHtml(text);
            // Replaces the value stored under the same key.
            json.addProperty(entry.getKey(), text);
          }
        }
      }
    }
  }
}

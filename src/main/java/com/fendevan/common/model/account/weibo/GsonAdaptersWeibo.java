/*
 * Converts WeiboUserInfoResult values to and from JSON objects with four optional string fields,
 * as a Gson TypeAdapterFactory. create returns the nested adapter only for the interface or its
 * immutable class. Reading goes from read to readWeiboUserInfoResult, which calls eachAttribute
 * for every key. eachAttribute routes each known key to a readIn method that sets one builder
 * field, skips all other keys, and the value is built once the object closes. Writing emits the
 * four fields in a fixed order and leaves out null ones unless the writer serializes nulls.
 */
package com.fendevan.common.model.account.weibo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter factory for Immutables (to be used by Gson), covering
 * {@link com.fendevan.common.model.account.weibo.WeiboUserInfoResult}.
 */
@SuppressWarnings({"all", "unchecked"})
public final class GsonAdaptersWeibo implements TypeAdapterFactory {

  @SuppressWarnings("immutables")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw type must match exactly, so another class implementing WeiboUserInfoResult, or a
    // wrapping type such as List<WeiboUserInfoResult>, does not match here.
    if (WeiboUserInfoResultTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new WeiboUserInfoResultTypeAdapter(gson);
    }
    // Returning null tells Gson that this factory does not cover the type, so Gson asks its next
    // factory.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersWeibo(" + "WeiboUserInfoResult" + ")";
  }

  @SuppressWarnings({"all", "unchecked"})
  private static class WeiboUserInfoResultTypeAdapter extends TypeAdapter<WeiboUserInfoResult> {
    WeiboUserInfoResultTypeAdapter(Gson gson) {}

    static boolean adapts(TypeToken<?> type) {
      return WeiboUserInfoResult.class == type.getRawType()
          || ImmutableWeiboUserInfoResult.class == type.getRawType();
    }

    @SuppressWarnings("incomplete-switch")
    private void eachAttribute(
        JsonReader reader,
        ImmutableWeiboUserInfoResult.Builder builder) throws IOException {
      // nextName consumes only the key, so each path below must then consume its value through a
      // readIn method or skipValue; otherwise the next hasNext or nextName call would land on a
      // value instead of a name.
      String attributeName = reader.nextName();
      // dispatch on the first character, then match the full attribute name
      switch (attributeName.charAt(0)) {
        case 'p':
          if ("profile_image_url".equals(attributeName)) {
            readInProfile_image_url(reader, builder);
            return;
          }
          if ("profile_url".equals(attributeName)) {
            readInProfile_url(reader, builder);
            return;
          }
          break;
        case 'n':
          if ("name".equals(attributeName)) {
            readInName(reader, builder);
            return;
          }
          break;
        case 'd':
          if ("domain".equals(attributeName)) {
            readInDomain(reader, builder);
            return;
          }
          break;
      }
      // Reached for every key not matched above, e.g. "id"; skipValue discards the whole value,
      // nested objects and arrays included.
      reader.skipValue();
    }

    private void readInProfile_image_url(
        JsonReader reader,
        ImmutableWeiboUserInfoResult.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull(); // null leaves the attribute unset
      } else {
        // nextString also accepts a JSON number and returns it as text, but it throws
        // IllegalStateException on a boolean, object or array. If a key repeats, a later non-null
        // value overwrites the earlier one.
        builder.profile_image_url(reader.nextString());
      }
    }

    private void readInName(
        JsonReader reader,
        ImmutableWeiboUserInfoResult.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull(); // null leaves the attribute unset
      } else {
        builder.name(reader.nextString());
      }
    }

    private void readInProfile_url(
        JsonReader reader,
        ImmutableWeiboUserInfoResult.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull(); // null leaves the attribute unset
      } else {
        builder.profile_url(reader.nextString());
      }
    }

    private void readInDomain(
        JsonReader reader,
        ImmutableWeiboUserInfoResult.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull(); // null leaves the attribute unset
      } else {
        builder.domain(reader.nextString());
      }
    }

    private WeiboUserInfoResult readWeiboUserInfoResult(JsonReader reader) throws IOException {
      // Each object gets a fresh builder, and keys that never appear stay null, so {"name":"a"}
      // builds a value with only name set.
      ImmutableWeiboUserInfoResult.Builder builder = ImmutableWeiboUserInfoResult.builder();

      // Throws IllegalStateException when the next token is not an object, e.g. an array.
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void writeWeiboUserInfoResult(
        JsonWriter writer,
        WeiboUserInfoResult instance) throws IOException {
      writer.beginObject();

      String profile_image_urlValue = instance.profile_image_url();
      if (profile_image_urlValue != null) {
        writer.name("profile_image_url");
        writer.value(profile_image_urlValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("profile_image_url");
        writer.nullValue();
      }

      String nameValue = instance.name();
      if (nameValue != null) {
        writer.name("name");
        writer.value(nameValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("name");
        writer.nullValue();
      }

      String profile_urlValue = instance.profile_url();
      if (profile_urlValue != null) {
        writer.name("profile_url");
        writer.value(profile_urlValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("profile_url");
        writer.nullValue();
      }

      String domainValue = instance.domain();
      if (domainValue != null) {
        writer.name("domain");
        writer.value(domainValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("domain");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public WeiboUserInfoResult read(JsonReader reader) throws IOException {
      // A top-level JSON null gives a null result rather than a value whose four fields are all
      // null.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readWeiboUserInfoResult(reader);
    }

    @Override
    public void write(final JsonWriter writer, final WeiboUserInfoResult instance) throws IOException {
      // Mirrors read: a null instance becomes JSON null, and read turns that back into null.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeWeiboUserInfoResult(writer, instance);
      }
    }
  }
}

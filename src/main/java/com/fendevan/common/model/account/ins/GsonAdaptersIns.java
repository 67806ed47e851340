/*
 * Converts InsUserInfo and InsUserToken values to and from JSON objects for Gson. The factory's
 * create method returns an adapter when the requested raw type is one of these interfaces or its
 * Immutable class, and null otherwise. Each adapter streams an object's names into the matching
 * Immutable builder, skips names it does not know, and then calls build. Writing emits the two
 * string attributes in a fixed order through Gson's String adapter. A JSON null reads as a Java
 * null, and a null value writes as JSON null.
 */
package com.fendevan.common.model.account.ins;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter factory for {@link InsUserInfo} and {@link InsUserToken}.
 *
 * <pre>{@code
 *   Gson gson = new com.google.gson.GsonBuilder()
 *       .registerTypeAdapterFactory(new GsonAdaptersIns())
 *       .create();
 * }</pre>
 */
public final class GsonAdaptersIns implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes", "resource"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The test compares raw types, so both the interface and its Immutable class land here, which
    // is why the unchecked cast to TypeAdapter<T> holds.
    if (InsUserInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new InsUserInfoTypeAdapter(gson);
    }
    if (InsUserTokenTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new InsUserTokenTypeAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson goes on to its other
    // factories.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersIns(InsUserInfo, InsUserToken)";
  }

  private static class InsUserInfoTypeAdapter extends TypeAdapter<InsUserInfo> {
    public final String idTypeSample = null;
    public final String usernameTypeSample = null;
    private final TypeAdapter<String> idTypeAdapter;
    private final TypeAdapter<String> usernameTypeAdapter;

    InsUserInfoTypeAdapter(Gson gson) {
      // Both adapters come from the Gson instance passed in, so String handling follows whatever
      // that instance has registered.
      this.idTypeAdapter = gson.getAdapter(String.class);
      this.usernameTypeAdapter = gson.getAdapter(String.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return InsUserInfo.class == type.getRawType() || ImmutableInsUserInfo.class == type.getRawType();
    }

    private void eachAttribute(JsonReader reader, ImmutableInsUserInfo.Builder builder) throws IOException {
      String attributeName = reader.nextName();
      // Checks the first character before the full name compare. The cases fall through: a name
      // starting with 'i' other than "id" also fails the 'u' test and reaches default.
      switch (attributeName.charAt(0)) {
      case 'i':
        if ("id".equals(attributeName)) {
          readInId(reader, builder);
          return;
        }
      case 'u':
        if ("username".equals(attributeName)) {
          readInUsername(reader, builder);
          return;
        }
      default:
      }
      // Unknown names end here, so an extra field such as "bio" is consumed and ignored instead of
      // failing the read.
      reader.skipValue();
    }

    private void readInId(JsonReader reader, ImmutableInsUserInfo.Builder builder) throws IOException {
      // nextString also accepts a JSON number and returns its text, so 42 becomes "42"; a null or
      // object value throws IllegalStateException.
      builder.id(reader.nextString());
    }

    private void readInUsername(JsonReader reader, ImmutableInsUserInfo.Builder builder) throws IOException {
      builder.username(reader.nextString());
    }

    private InsUserInfo readInsUserInfo(JsonReader reader) throws IOException {
      ImmutableInsUserInfo.Builder builder = ImmutableInsUserInfo.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      // Throws IllegalStateException listing the missing names, so {"id":"1"} fails naming
      // username; a repeated name keeps its last value because the setter overwrites.
      return builder.build();
    }

    private void writeInsUserInfo(JsonWriter writer, InsUserInfo instance) throws IOException {
      writer.beginObject();
      // Written as id then username, whatever order the input had.
      writer.name("id");
      idTypeAdapter.write(writer, instance.id());
      writer.name("username");
      usernameTypeAdapter.write(writer, instance.username());
      writer.endObject();
    }

    @Override
    public InsUserInfo read(JsonReader reader) throws IOException {
      // Peeking first lets a literal null yield null instead of making beginObject fail.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readInsUserInfo(reader);
    }

    @Override
    public void write(JsonWriter writer, InsUserInfo instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeInsUserInfo(writer, instance);
      }
    }
  }

  private static class InsUserTokenTypeAdapter extends TypeAdapter<InsUserToken> {
    public final String access_tokenTypeSample = null;
    public final String user_idTypeSample = null;
    private final TypeAdapter<String> access_tokenTypeAdapter;
    private final TypeAdapter<String> user_idTypeAdapter;

    InsUserTokenTypeAdapter(Gson gson) {
      this.access_tokenTypeAdapter = gson.getAdapter(String.class);
      this.user_idTypeAdapter = gson.getAdapter(String.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return InsUserToken.class == type.getRawType() || ImmutableInsUserToken.class == type.getRawType();
    }

    private void eachAttribute(JsonReader reader, ImmutableInsUserToken.Builder builder) throws IOException {
      String attributeName = reader.nextName();
      // Same first-character dispatch with fall-through; a name such as "avatar" fails the 'a'
      // test, falls past 'u' and is skipped.
      switch (attributeName.charAt(0)) {
      case 'a':
        if ("access_token".equals(attributeName)) {
          readInAccess_token(reader, builder);
          return;
        }
      case 'u':
        if ("user_id".equals(attributeName)) {
          readInUser_id(reader, builder);
          return;
        }
      default:
      }
      reader.skipValue();
    }

    private void readInAccess_token(JsonReader reader, ImmutableInsUserToken.Builder builder) throws IOException {
      builder.access_token(reader.nextString());
    }

    private void readInUser_id(JsonReader reader, ImmutableInsUserToken.Builder builder) throws IOException {
      builder.user_id(reader.nextString());
    }

    private InsUserToken readInsUserToken(JsonReader reader) throws IOException {
      ImmutableInsUserToken.Builder builder = ImmutableInsUserToken.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      // Requires both access_token and user_id; the exception message lists whichever were absent.
      return builder.build();
    }

    private void writeInsUserToken(JsonWriter writer, InsUserToken instance) throws IOException {
      writer.beginObject();
      // The snake_case names match the ones the read side looks for, so output read back through
      // this adapter yields equal values.
      writer.name("access_token");
      access_tokenTypeAdapter.write(writer, instance.access_token());
      writer.name("user_id");
      user_idTypeAdapter.write(writer, instance.user_id());
      writer.endObject();
    }

    @Override
    public InsUserToken read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readInsUserToken(reader);
    }

    @Override
    public void write(JsonWriter writer, InsUserToken instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeInsUserToken(writer, instance);
      }
    }
  }
}

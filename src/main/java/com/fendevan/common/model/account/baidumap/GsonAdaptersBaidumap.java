/*
 * Converts the three address value types to and from JSON through Gson. create checks the
 * requested type against each nested adapter's adapts test and returns a new adapter for the first
 * match, or null. Each adapter reads an object one field name at a time, narrowing by first
 * character, matching the exact name and filling an Immutables builder; unknown fields are
 * skipped. Writing emits attributes in a fixed order, leaving out null ones unless the writer
 * serializes nulls. Nested objects use adapters fetched from the same Gson, so a response
 * delegates its result, which delegates its address component.
 */
package com.fendevan.common.model.account.baidumap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersBaidumap implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The tests are checked in order, but each matches disjoint classes, so at most one applies; a
    // fresh adapter is built on each call, and Gson caches the adapter it gets per type.
    if (BaiduMapAddressResponseTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new BaiduMapAddressResponseTypeAdapter(gson);
    }
    if (BaiduMapAddressResultTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new BaiduMapAddressResultTypeAdapter(gson);
    }
    if (BaiduMapLocationComponentTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new BaiduMapLocationComponentTypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
    // other factories.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersBaidumap(" + "BaiduMapAddressResponse" + ", " + "BaiduMapAddressResult" + ", " + "BaiduMapLocationComponent" + ")";
  }

  private static class BaiduMapAddressResponseTypeAdapter extends TypeAdapter<BaiduMapAddressResponse> {
    public final BaiduMapAddressResult resultTypeSample = null;
    private final TypeAdapter<BaiduMapAddressResult> resultTypeAdapter;

    BaiduMapAddressResponseTypeAdapter(Gson gson) {
      // Looked up once per adapter so every nested result is read and written by the same adapter;
      // when this factory is registered with the Gson, the lookup resolves to
      // BaiduMapAddressResultTypeAdapter.
      this.resultTypeAdapter = gson.getAdapter(BaiduMapAddressResult.class);
    }

    static boolean adapts(TypeToken<?> type) {
      // Compares raw classes by identity, so tokens for the interface and for
      // ImmutableBaiduMapAddressResponse both match, while any other implementing class does not.
      return BaiduMapAddressResponse.class == type.getRawType()
          || ImmutableBaiduMapAddressResponse.class == type.getRawType();
    }

    /**
     * Requires the reader to be at the start of an object, since beginObject throws on any other
     * token; fields missing from the JSON stay null in the builder, so {} gives an instance whose
     * status and result are both null.
     */
    private BaiduMapAddressResponse readBaiduMapAddressResponse(JsonReader in) throws IOException {
      ImmutableBaiduMapAddressResponse.Builder builder = ImmutableBaiduMapAddressResponse.builder();
      in.beginObject();
      // hasNext turns false at the closing brace, which endObject then consumes; a repeated name
      // is read each time, so the last non-null value for it wins.
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableBaiduMapAddressResponse.Builder builder) throws IOException {
      String tmp = in.nextName();
      // The first character narrows the candidates before the full comparison: a name such as
      // "rate" starts with 'r' but fails the equals check and falls through to skipValue.
      char c = tmp.charAt(0);
      if (c == 'r') {
        if ("result".equals(tmp)) {
          readInResult(in, builder);
          return;
        }
      } else if (c == 's') {
        if ("status".equals(tmp)) {
          readInStatus(in, builder);
          return;
        }
      }
      // Reached for unknown names and for names whose first letter matched but whose full text did
      // not; skipValue consumes the whole value, nested objects and arrays included, so the next
      // nextName call lines up.
      in.skipValue();
    }

    /**
     * Writes status then result; a null attribute is left out, or written as an explicit null when
     * the writer is set to serialize nulls.
     */
    private void writeBaiduMapAddressResponse(JsonWriter out, BaiduMapAddressResponse instance) throws IOException {
      out.beginObject();
      String $status = instance.status();
      if ($status != null) {
        out.name("status");
        out.value($status);
      } else if (out.getSerializeNulls()) {
        out.name("status");
        out.nullValue();
      }
      BaiduMapAddressResult $result = instance.result();
      if ($result != null) {
        out.name("result");
        // Delegates to the result adapter, which opens its own nested object.
        resultTypeAdapter.write(out, $result);
      } else if (out.getSerializeNulls()) {
        out.name("result");
        out.nullValue();
      }
      out.endObject();
    }

    /**
     * A JSON null consumes the token and leaves status unset; otherwise nextString accepts a
     * string or a number, so "status": 0 is stored as the text "0", while a boolean or object
     * throws IllegalStateException.
     */
    private void readInStatus(JsonReader in, ImmutableBaiduMapAddressResponse.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.status(in.nextString());
      }
    }

    private void readInResult(JsonReader in, ImmutableBaiduMapAddressResponse.Builder builder) throws IOException {
      // Any non-null token, including a non-object, goes to the result adapter, whose beginObject
      // throws if it is not an object.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.result(resultTypeAdapter.read(in));
      }
    }

    @Override
    public BaiduMapAddressResponse read(JsonReader in) throws IOException {
      // A top-level JSON null is consumed and mapped to a null response instead of reaching
      // beginObject, which would throw on it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readBaiduMapAddressResponse(in);
    }

    @Override
    public void write(JsonWriter out, BaiduMapAddressResponse instance) throws IOException {
      // A null instance is written as a JSON null literal rather than an empty object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeBaiduMapAddressResponse(out, instance);
      }
    }
  }

  private static class BaiduMapAddressResultTypeAdapter extends TypeAdapter<BaiduMapAddressResult> {
    public final BaiduMapLocationComponent addressComponentTypeSample = null;
    private final TypeAdapter<BaiduMapLocationComponent> addressComponentTypeAdapter;
    public final Integer cityCodeTypeSample = null;
    private final TypeAdapter<Integer> cityCodeTypeAdapter;

    BaiduMapAddressResultTypeAdapter(Gson gson) {
      // Both nested adapters come from the Gson instance: the component one resolves to
      // BaiduMapLocationComponentTypeAdapter when this factory is registered, and the Integer one
      // is whatever Gson holds for Integer.
      this.addressComponentTypeAdapter = gson.getAdapter(BaiduMapLocationComponent.class);
      // With Gson's built-in Integer adapter, both 131 and "131" read as 131, while 1.5 or a value
      // beyond int range fails with JsonSyntaxException.
      this.cityCodeTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return BaiduMapAddressResult.class == type.getRawType()
          || ImmutableBaiduMapAddressResult.class == type.getRawType();
    }

    /**
     * Same object-reading loop as the response adapter: attributes absent from the JSON stay null,
     * and fields may come in any order.
     */
    private BaiduMapAddressResult readBaiduMapAddressResult(JsonReader in) throws IOException {
      ImmutableBaiduMapAddressResult.Builder builder = ImmutableBaiduMapAddressResult.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableBaiduMapAddressResult.Builder builder) throws IOException {
      String tmp = in.nextName();
      char c = tmp.charAt(0);
      // Only four first letters can lead to a match; every other letter and every failed equals
      // check breaks out of the switch to skipValue below.
      switch (c) {
      case 'a':
        if ("addressComponent".equals(tmp)) {
          readInAddressComponent(in, builder);
          return;
        }
        break;
      case 'b':
        if ("business".equals(tmp)) {
          readInBusiness(in, builder);
          return;
        }
        break;
      case 'c':
        if ("cityCode".equals(tmp)) {
          readInCityCode(in, builder);
          return;
        }
        break;
      case 'f':
        if ("formatted_address".equals(tmp)) {
          readInFormatted_address(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }

    /**
     * Writes formatted_address, business, addressComponent and cityCode in that order, applying
     * the same null rule as the response writer.
     */
    private void writeBaiduMapAddressResult(JsonWriter out, BaiduMapAddressResult instance) throws IOException {
      out.beginObject();
      String $formatted_address = instance.formatted_address();
      if ($formatted_address != null) {
        out.name("formatted_address");
        out.value($formatted_address);
      } else if (out.getSerializeNulls()) {
        out.name("formatted_address");
        out.nullValue();
      }
      String $business = instance.business();
      if ($business != null) {
        out.name("business");
        out.value($business);
      } else if (out.getSerializeNulls()) {
        out.name("business");
        out.nullValue();
      }
      BaiduMapLocationComponent $addressComponent = instance.addressComponent();
      if ($addressComponent != null) {
        out.name("addressComponent");
        addressComponentTypeAdapter.write(out, $addressComponent);
      } else if (out.getSerializeNulls()) {
        out.name("addressComponent");
        out.nullValue();
      }
      Integer $cityCode = instance.cityCode();
      if ($cityCode != null) {
        out.name("cityCode");
        // Written through the Integer adapter, so with Gson's built-in one 131 comes out as the
        // number 131, not a string.
        cityCodeTypeAdapter.write(out, $cityCode);
      } else if (out.getSerializeNulls()) {
        out.name("cityCode");
        out.nullValue();
      }
      out.endObject();
    }

    private void readInFormatted_address(JsonReader in, ImmutableBaiduMapAddressResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        // Numbers are accepted as text here as well; a JSON null leaves formatted_address unset.
        builder.formatted_address(in.nextString());
      }
    }

    private void readInBusiness(JsonReader in, ImmutableBaiduMapAddressResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.business(in.nextString());
      }
    }

    private void readInAddressComponent(JsonReader in, ImmutableBaiduMapAddressResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.addressComponent(addressComponentTypeAdapter.read(in));
      }
    }

    private void readInCityCode(JsonReader in, ImmutableBaiduMapAddressResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        // The null check runs before delegation, so the Integer adapter is only given non-null
        // tokens.
        builder.cityCode(cityCodeTypeAdapter.read(in));
      }
    }

    @Override
    public BaiduMapAddressResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readBaiduMapAddressResult(in);
    }

    @Override
    public void write(JsonWriter out, BaiduMapAddressResult instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeBaiduMapAddressResult(out, instance);
      }
    }
  }

  private static class BaiduMapLocationComponentTypeAdapter extends TypeAdapter<BaiduMapLocationComponent> {
    BaiduMapLocationComponentTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return BaiduMapLocationComponent.class == type.getRawType()
          || ImmutableBaiduMapLocationComponent.class == type.getRawType();
    }

    /**
     * All seven attributes are strings, so this adapter reads and writes them directly with no
     * nested adapters.
     */
    private BaiduMapLocationComponent readBaiduMapLocationComponent(JsonReader in) throws IOException {
      ImmutableBaiduMapLocationComponent.Builder builder = ImmutableBaiduMapLocationComponent.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      String tmp = in.nextName();
      char c = tmp.charAt(0);
      // Where several names share a first letter, each is compared in turn: "distance" fails the
      // "direction" check and matches the next one, and "street" and "street_number" need exact
      // equality because one is a prefix of the other.
      if (c == 'c') {
        if ("city".equals(tmp)) {
          readInCity(in, builder);
          return;
        }
      } else if (c == 'd') {
        if ("direction".equals(tmp)) {
          readInDirection(in, builder);
          return;
        }
        if ("distance".equals(tmp)) {
          readInDistance(in, builder);
          return;
        }
        if ("district".equals(tmp)) {
          readInDistrict(in, builder);
          return;
        }
      } else if (c == 'p') {
        if ("province".equals(tmp)) {
          readInProvince(in, builder);
          return;
        }
      } else if (c == 's') {
        if ("street".equals(tmp)) {
          readInStreet(in, builder);
          return;
        }
        if ("street_number".equals(tmp)) {
          readInStreet_number(in, builder);
          return;
        }
      }
      // An unmatched name under any letter, e.g. "dist", has its value skipped, leaving every
      // attribute as it was.
      in.skipValue();
    }

    /**
     * Writes the seven fields in alphabetical order, each left out when null unless the writer
     * serializes nulls; reading does not depend on this order.
     */
    private void writeBaiduMapLocationComponent(JsonWriter out, BaiduMapLocationComponent instance) throws IOException {
      out.beginObject();
      String $city = instance.city();
      if ($city != null) {
        out.name("city");
        out.value($city);
      } else if (out.getSerializeNulls()) {
        out.name("city");
        out.nullValue();
      }
      String $direction = instance.direction();
      if ($direction != null) {
        out.name("direction");
        out.value($direction);
      } else if (out.getSerializeNulls()) {
        out.name("direction");
        out.nullValue();
      }
      String $distance = instance.distance();
      if ($distance != null) {
        out.name("distance");
        out.value($distance);
      } else if (out.getSerializeNulls()) {
        out.name("distance");
        out.nullValue();
      }
      String $district = instance.district();
      if ($district != null) {
        out.name("district");
        out.value($district);
      } else if (out.getSerializeNulls()) {
        out.name("district");
        out.nullValue();
      }
      String $province = instance.province();
      if ($province != null) {
        out.name("province");
        out.value($province);
      } else if (out.getSerializeNulls()) {
        out.name("province");
        out.nullValue();
      }
      String $street = instance.street();
      if ($street != null) {
        out.name("street");
        out.value($street);
      } else if (out.getSerializeNulls()) {
        out.name("street");
        out.nullValue();
      }
      String $street_number = instance.street_number();
      if ($street_number != null) {
        out.name("street_number");
        out.value($street_number);
      } else if (out.getSerializeNulls()) {
        out.name("street_number");
        out.nullValue();
      }
      out.endObject();
    }

    private void readInStreet_number(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        // A JSON null leaves street_number unset; a numeric token such as 12 is stored as the text
        // "12".
        builder.street_number(in.nextString());
      }
    }

    private void readInDirection(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.direction(in.nextString());
      }
    }

    private void readInDistance(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.distance(in.nextString());
      }
    }

    private void readInStreet(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.street(in.nextString());
      }
    }

    private void readInCity(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.city(in.nextString());
      }
    }

    private void readInProvince(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.province(in.nextString());
      }
    }

    private void readInDistrict(JsonReader in, ImmutableBaiduMapLocationComponent.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.district(in.nextString());
      }
    }

    @Override
    public BaiduMapLocationComponent read(JsonReader in) throws IOException {
      // A JSON null is consumed and returned as null; anything else must be an object or
      // readBaiduMapLocationComponent throws at beginObject.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readBaiduMapLocationComponent(in);
    }

    @Override
    public void write(JsonWriter out, BaiduMapLocationComponent instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeBaiduMapLocationComponent(out, instance);
      }
    }
  }
}

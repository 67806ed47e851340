/*
 * Maps two JSON result shapes, a user-info record and an access-token record, to and from
 * immutable objects using Gson's streaming API. The factory picks an adapter by raw type. Each
 * adapter reads an object member by member into an Immutable builder and builds once the object
 * closes. Writing emits members in a fixed order. Integer and Long members go through adapters
 * taken from the owning Gson when the adapter is built. Every other member is read and written as
 * a plain string.
 */
package com.fendevan.common.model.account.wx;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson consults this factory once per type it needs an adapter for. The factory keeps no state, so
 * each successful create call returns a fresh adapter bound to that Gson.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GsonAdaptersWx implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw type is compared, so both the interface and its Immutable implementation get
    // the same adapter. A type that matches neither check falls through to the null return.
    if (WxUserInfoResultTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new WxUserInfoResultTypeAdapter(gson);
    }
    if (WxAccessTokenResultTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new WxAccessTokenResultTypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
    // other factories.
    return null;
  }

  @Override
  public String toString() {
    // A fixed label naming the two handled types, useful when Gson lists its factories while
    // debugging.
    return "GsonAdaptersWx(WxUserInfoResult, WxAccessTokenResult)";
  }

  // Reads and writes a user-info result. The two Integer members use delegate adapters and the
  // rest use direct string calls.
  private static class WxUserInfoResultTypeAdapter extends TypeAdapter<WxUserInfoResult> {
    /**
     * Both delegates come from gson.getAdapter(Integer.class), so an Integer adapter registered on
     * that Gson also decides how sex and errcode parse and print.
     */
    private final TypeAdapter<Integer> sexTypeAdapter;
    private final TypeAdapter<Integer> errcodeTypeAdapter;
    public final Integer sexTypeSample = null;
    public final Integer errcodeTypeSample = null;

    WxUserInfoResultTypeAdapter(Gson gson) {
      this.sexTypeAdapter = gson.getAdapter(Integer.class);
      this.errcodeTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return WxUserInfoResult.class == type.getRawType()
          || ImmutableWxUserInfoResult.class == type.getRawType();
    }

    /**
     * Called once per member while the object is open. Every path must consume exactly the
     * member's name and value, or the next hasNext/nextName call would see the wrong token.
     */
    private void eachAttribute(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // Switching on the first character narrows each name to at most two equals checks. For
      // "city": 'c' matches "city" and the method returns. For "cityCode": 'c' matches neither
      // "city" nor "country", breaks, and the value is skipped.
      switch (attributeName.charAt(0)) {
      case 'o':
        if ("openid".equals(attributeName)) {
          readInOpenid(in, builder);
          return;
        }
        break;
      case 'n':
        if ("nickname".equals(attributeName)) {
          readInNickname(in, builder);
          return;
        }
        break;
      case 's':
        if ("sex".equals(attributeName)) {
          readInSex(in, builder);
          return;
        }
        break;
      case 'p':
        if ("province".equals(attributeName)) {
          readInProvince(in, builder);
          return;
        }
        break;
      case 'c':
        if ("city".equals(attributeName)) {
          readInCity(in, builder);
          return;
        }
        if ("country".equals(attributeName)) {
          readInCountry(in, builder);
          return;
        }
        break;
      case 'h':
        if ("headimgurl".equals(attributeName)) {
          readInHeadimgurl(in, builder);
          return;
        }
        break;
      case 'u':
        if ("unionid".equals(attributeName)) {
          readInUnionid(in, builder);
          return;
        }
        break;
      case 'e':
        if ("errcode".equals(attributeName)) {
          readInErrcode(in, builder);
          return;
        }
        if ("errmsg".equals(attributeName)) {
          readInErrmsg(in, builder);
          return;
        }
        break;
      default:
      }
      // Unrecognised names land here. skipValue consumes the whole value, including nested objects
      // or arrays, so unknown members are tolerated and dropped.
      in.skipValue();
    }

    /**
     * On a JSON null the token is consumed and the builder is not called, so the field keeps
     * whatever the builder holds by default. nextString also accepts a number token and returns
     * its text, so "city": 12 becomes "12", while a boolean or object throws
     * IllegalStateException.
     */
    private void readInCity(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.city(in.nextString());
      }
    }

    private void readInCountry(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.country(in.nextString());
      }
    }

    /**
     * Delegated to the Integer adapter, so "errcode": 40029 gives 40029. With Gson's built-in
     * Integer adapter, a value like 1.5 fails with JsonSyntaxException instead of being truncated.
     */
    private void readInErrcode(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.errcode(errcodeTypeAdapter.read(in));
      }
    }

    private void readInErrmsg(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.errmsg(in.nextString());
      }
    }

    private void readInHeadimgurl(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.headimgurl(in.nextString());
      }
    }

    private void readInNickname(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.nickname(in.nextString());
      }
    }

    private void readInOpenid(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.openid(in.nextString());
      }
    }

    private void readInProvince(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.province(in.nextString());
      }
    }

    /**
     * Goes through the same Integer delegate path as errcode. A JSON null leaves sex unset rather
     * than setting it to zero.
     */
    private void readInSex(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.sex(sexTypeAdapter.read(in));
      }
    }

    private void readInUnionid(JsonReader in, ImmutableWxUserInfoResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.unionid(in.nextString());
      }
    }

    /**
     * beginObject throws if the value is not an object, for example an array. A repeated member
     * name calls its builder setter again. build runs only after endObject, so a truncated stream
     * throws before any object is produced.
     */
    private WxUserInfoResult readWxUserInfoResult(JsonReader in) throws IOException {
      ImmutableWxUserInfoResult.Builder builder = ImmutableWxUserInfoResult.builder();

      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();

      return builder.build();
    }

    /**
     * Members are written in this fixed order whatever order they were read in. A null member is
     * written as an explicit null only when the writer has serializeNulls on. For example, a null
     * nickname with serializeNulls off leaves "nickname" out of the output entirely.
     */
    private void writeWxUserInfoResult(JsonWriter out, WxUserInfoResult instance) throws IOException {
      out.beginObject();
      {
        String $openid = instance.openid();
        if ($openid != null) {
          out.name("openid");
          out.value($openid);
        } else {
          if (out.getSerializeNulls()) {
            out.name("openid");
            out.nullValue();
          }
        }
      }
      {
        String $nickname = instance.nickname();
        if ($nickname != null) {
          out.name("nickname");
          out.value($nickname);
        } else {
          if (out.getSerializeNulls()) {
            out.name("nickname");
            out.nullValue();
          }
        }
      }
      {
        // Numeric members go through the delegate so that a custom Integer adapter on the Gson
        // also shapes the output.
        Integer $sex = instance.sex();
        if ($sex != null) {
          out.name("sex");
          sexTypeAdapter.write(out, $sex);
        } else {
          if (out.getSerializeNulls()) {
            out.name("sex");
            out.nullValue();
          }
        }
      }
      {
        String $province = instance.province();
        if ($province != null) {
          out.name("province");
          out.value($province);
        } else {
          if (out.getSerializeNulls()) {
            out.name("province");
            out.nullValue();
          }
        }
      }
      {
        String $city = instance.city();
        if ($city != null) {
          out.name("city");
          out.value($city);
        } else {
          if (out.getSerializeNulls()) {
            out.name("city");
            out.nullValue();
          }
        }
      }
      {
        String $country = instance.country();
        if ($country != null) {
          out.name("country");
          out.value($country);
        } else {
          if (out.getSerializeNulls()) {
            out.name("country");
            out.nullValue();
          }
        }
      }
      {
        String $headimgurl = instance.headimgurl();
        if ($headimgurl != null) {
          out.name("headimgurl");
          out.value($headimgurl);
        } else {
          if (out.getSerializeNulls()) {
            out.name("headimgurl");
            out.nullValue();
          }
        }
      }
      {
        String $unionid = instance.unionid();
        if ($unionid != null) {
          out.name("unionid");
          out.value($unionid);
        } else {
          if (out.getSerializeNulls()) {
            out.name("unionid");
            out.nullValue();
          }
        }
      }
      {
        Integer $errcode = instance.errcode();
        if ($errcode != null) {
          out.name("errcode");
          errcodeTypeAdapter.write(out, $errcode);
        } else {
          if (out.getSerializeNulls()) {
            out.name("errcode");
            out.nullValue();
          }
        }
      }
      {
        String $errmsg = instance.errmsg();
        if ($errmsg != null) {
          out.name("errmsg");
          out.value($errmsg);
        } else {
          if (out.getSerializeNulls()) {
            out.name("errmsg");
            out.nullValue();
          }
        }
      }
      out.endObject();
    }

    /**
     * A top-level JSON null is handled here and yields a null result. The member readers only ever
     * see null as a member value.
     */
    @Override
    public WxUserInfoResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      return readWxUserInfoResult(in);
    }

    /**
     * A null instance becomes a JSON null literal rather than an empty object.
     */
    @Override
    public void write(JsonWriter out, WxUserInfoResult value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }

      writeWxUserInfoResult(out, value);
    }
  }

  // The same pattern as the user-info adapter, applied to the token-response members. expires_in
  // is read as a Long and errcode as an Integer.
  private static class WxAccessTokenResultTypeAdapter extends TypeAdapter<WxAccessTokenResult> {
    /**
     * Taken from the Gson, so a registered Long adapter controls expires_in. For example,
     * "expires_in": 7200 yields 7200L.
     */
    private final TypeAdapter<Long> expires_inTypeAdapter;
    private final TypeAdapter<Integer> errcodeTypeAdapter;
    public final Long expires_inTypeSample = null;
    public final Integer errcodeTypeSample = null;

    WxAccessTokenResultTypeAdapter(Gson gson) {
      this.expires_inTypeAdapter = gson.getAdapter(Long.class);
      this.errcodeTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return WxAccessTokenResult.class == type.getRawType()
          || ImmutableWxAccessTokenResult.class == type.getRawType();
    }

    /**
     * The 'e' branch tests three names in turn: expires_in, errcode and errmsg. Any other name
     * starting with 'e' falls through to skipValue.
     */
    private void eachAttribute(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'a':
        if ("access_token".equals(attributeName)) {
          readInAccess_token(in, builder);
          return;
        }
        break;
      case 'r':
        if ("refresh_token".equals(attributeName)) {
          readInRefresh_token(in, builder);
          return;
        }
        break;
      case 'o':
        if ("openid".equals(attributeName)) {
          readInOpenid(in, builder);
          return;
        }
        break;
      case 's':
        if ("scope".equals(attributeName)) {
          readInScope(in, builder);
          return;
        }
        break;
      case 'u':
        if ("unionid".equals(attributeName)) {
          readInUnionid(in, builder);
          return;
        }
        break;
      case 'e':
        if ("expires_in".equals(attributeName)) {
          readInExpires_in(in, builder);
          return;
        }
        if ("errcode".equals(attributeName)) {
          readInErrcode(in, builder);
          return;
        }
        if ("errmsg".equals(attributeName)) {
          readInErrmsg(in, builder);
          return;
        }
        break;
      default:
      }
      in.skipValue();
    }

    /**
     * The null check is needed because nextString on a null token would throw. With it,
     * "access_token": null just leaves the builder untouched.
     */
    private void readInAccess_token(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.access_token(in.nextString());
      }
    }

    private void readInErrcode(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.errcode(errcodeTypeAdapter.read(in));
      }
    }

    private void readInErrmsg(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.errmsg(in.nextString());
      }
    }

    /**
     * A null token leaves expires_in unset. Otherwise the Long delegate parses the number, and a
     * non-numeric string fails inside that adapter.
     */
    private void readInExpires_in(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.expires_in(expires_inTypeAdapter.read(in));
      }
    }

    private void readInOpenid(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.openid(in.nextString());
      }
    }

    /**
     * Same rule as the other string members: a number token is stored as its text, and null is
     * skipped.
     */
    private void readInRefresh_token(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.refresh_token(in.nextString());
      }
    }

    private void readInScope(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.scope(in.nextString());
      }
    }

    private void readInUnionid(JsonReader in, ImmutableWxAccessTokenResult.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.unionid(in.nextString());
      }
    }

    /**
     * Builds only after the closing brace. A member name seen twice calls its setter twice on the
     * same builder.
     */
    private WxAccessTokenResult readWxAccessTokenResult(JsonReader in) throws IOException {
      ImmutableWxAccessTokenResult.Builder builder = ImmutableWxAccessTokenResult.builder();

      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();

      return builder.build();
    }

    /**
     * Output order is fixed: access_token, expires_in, refresh_token, openid, scope, unionid,
     * errcode, errmsg. Null members appear only when serializeNulls is on.
     */
    private void writeWxAccessTokenResult(JsonWriter out, WxAccessTokenResult instance) throws IOException {
      out.beginObject();
      {
        String $access_token = instance.access_token();
        if ($access_token != null) {
          out.name("access_token");
          out.value($access_token);
        } else {
          if (out.getSerializeNulls()) {
            out.name("access_token");
            out.nullValue();
          }
        }
      }
      {
        // expires_in is written through the Long delegate so its number format matches how it is
        // read.
        Long $expires_in = instance.expires_in();
        if ($expires_in != null) {
          out.name("expires_in");
          expires_inTypeAdapter.write(out, $expires_in);
        } else {
          if (out.getSerializeNulls()) {
            out.name("expires_in");
            out.nullValue();
          }
        }
      }
      {
        String $refresh_token = instance.refresh_token();
        if ($refresh_token != null) {
          out.name("refresh_token");
          out.value($refresh_token);
        } else {
          if (out.getSerializeNulls()) {
            out.name("refresh_token");
            out.nullValue();
          }
        }
      }
      {
        String $openid = instance.openid();
        if ($openid != null) {
          out.name("openid");
          out.value($openid);
        } else {
          if (out.getSerializeNulls()) {
            out.name("openid");
            out.nullValue();
          }
        }
      }
      {
        String $scope = instance.scope();
        if ($scope != null) {
          out.name("scope");
          out.value($scope);
        } else {
          if (out.getSerializeNulls()) {
            out.name("scope");
            out.nullValue();
          }
        }
      }
      {
        String $unionid = instance.unionid();
        if ($unionid != null) {
          out.name("unionid");
          out.value($unionid);
        } else {
          if (out.getSerializeNulls()) {
            out.name("unionid");
            out.nullValue();
          }
        }
      }
      {
        // errcode uses the Integer delegate. Its null case follows the serializeNulls rule like
        // every other member.
        Integer $errcode = instance.errcode();
        if ($errcode != null) {
          out.name("errcode");
          errcodeTypeAdapter.write(out, $errcode);
        } else {
          if (out.getSerializeNulls()) {
            out.name("errcode");
            out.nullValue();
          }
        }
      }
      {
        String $errmsg = instance.errmsg();
        if ($errmsg != null) {
          out.name("errmsg");
          out.value($errmsg);
        } else {
          if (out.getSerializeNulls()) {
            out.name("errmsg");
            out.nullValue();
          }
        }
      }
      out.endObject();
    }

    /**
     * Returns null for a JSON null without building anything. Any other token goes to the object
     * reader, which requires an object.
     */
    @Override
    public WxAccessTokenResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      return readWxAccessTokenResult(in);
    }

    /**
     * A null value writes a bare null, so a containing object gets "member": null instead of {}.
     */
    @Override
    public void write(JsonWriter out, WxAccessTokenResult value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }

      writeWxAccessTokenResult(out, value);
    }
  }
}

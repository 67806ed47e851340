/*
 * Converts the account model types to and from JSON for Gson. create tests a requested type
 * against each nested adapter's adapts check in turn and returns a new instance of the first
 * adapter that matches. Each adapter reads an object by passing every key through eachAttribute
 * into a fresh builder and then calling build. It writes fields in a fixed order and leaves out
 * null optional fields unless the writer serializes nulls. The Profile, UserInfo and
 * GetUserProfileResponse adapters get helper adapters from the Gson instance when they are built,
 * so nested Tip and Profile values go through whatever adapter Gson resolves for those types.
 */
package com.fendevan.common.model.account;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Gson} {@link TypeAdapterFactory} that creates
 * {@link TypeAdapter}s for the account model classes it recognizes. Register it on {@link Gson}:
 *
 * <pre> {@code
 * Gson gson = new GsonBuilder()
 *     .registerTypeAdapterFactory(new GsonAdaptersAccount())
 *     .create();
 * } </pre>
 */
public final class GsonAdaptersAccount implements TypeAdapterFactory {

  /**
   * Gson calls this once for each type it needs an adapter for. The unchecked cast holds because
   * the adapts check just before each return has confirmed that T's raw type is that adapter's
   * model interface or its Immutable class.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Each adapts check compares raw types by identity, so it matches only the interface and its
    // Immutable class, not other implementations. The order of the checks does not change the
    // result, because no two adapters accept the same class.
    if (ProfileTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new ProfileTypeAdapter(gson);
    }
    if (ThirdLoginTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new ThirdLoginTypeAdapter(gson);
    }
    if (UsernameCheckTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UsernameCheckTypeAdapter(gson);
    }
    if (ThirdSignUpTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new ThirdSignUpTypeAdapter(gson);
    }
    if (UserInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UserInfoTypeAdapter(gson);
    }
    if (LoginInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new LoginInfoTypeAdapter(gson);
    }
    if (TipTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new TipTypeAdapter(gson);
    }
    if (GetUserProfileResponseTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new GetUserProfileResponseTypeAdapter(gson);
    }
    if (EmailCheckTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new EmailCheckTypeAdapter(gson);
    }
    if (NicknameTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new NicknameTypeAdapter(gson);
    }
    if (EmailLoginTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new EmailLoginTypeAdapter(gson);
    }
    if (UpdatePasswordTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UpdatePasswordTypeAdapter(gson);
    }
    if (UnbindTPTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UnbindTPTypeAdapter(gson);
    }
    // Null is the TypeAdapterFactory answer for a type this factory does not handle. Gson then
    // asks the next factory, so unrelated types keep their usual adapters.
    return null;
  }

  /**
   * Lists the thirteen model types this factory handles, in the same order that create tests them.
   */
  @Override
  public String toString() {
    return "GsonAdaptersAccount"
        + "("
        + "Profile"
        + ", ThirdLogin"
        + ", UsernameCheck"
        + ", ThirdSignUp"
        + ", UserInfo"
        + ", LoginInfo"
        + ", Tip"
        + ", GetUserProfileResponse"
        + ", EmailCheck"
        + ", Nickname"
        + ", EmailLogin"
        + ", UpdatePassword"
        + ", UnbindTP"
        + ")";
  }

  /**
   * Adapter for Profile and ImmutableProfile. It keeps delegate adapters for the Integer fields
   * and for the Tip elements of tps, fetched once in the constructor and reused for every read and
   * write.
   */
  private static class ProfileTypeAdapter extends TypeAdapter<Profile> {

    public final Integer genderTypeSample = null;
    public final Integer fans_numTypeSample = null;
    public final Integer follow_numTypeSample = null;
    public final Tip tpsTypeSample = null;
    public final Integer role_idTypeSample = null;

    /**
     * The Integer fields are read and written through Gson's adapter for Integer rather than
     * nextInt directly, so any Integer adapter registered on this Gson also applies to these
     * fields.
     */
    private final TypeAdapter<Integer> genderTypeAdapter;
    private final TypeAdapter<Integer> fans_numTypeAdapter;
    private final TypeAdapter<Integer> follow_numTypeAdapter;
    private final TypeAdapter<Tip> tpsTypeAdapter;
    private final TypeAdapter<Integer> role_idTypeAdapter;

    /**
     * Asking gson for Tip.class goes back through the registered factories, so tps elements use
     * TipTypeAdapter when this factory is registered and no earlier factory claims Tip.
     */
    ProfileTypeAdapter(Gson gson) {
      this.genderTypeAdapter = gson.getAdapter(Integer.class);
      this.fans_numTypeAdapter = gson.getAdapter(Integer.class);
      this.follow_numTypeAdapter = gson.getAdapter(Integer.class);
      this.tpsTypeAdapter = gson.getAdapter(Tip.class);
      this.role_idTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return Profile.class == type.getRawType() || ImmutableProfile.class == type.getRawType();
    }

    /**
     * Consumes exactly one name and value pair. It switches on the key's first character so that
     * only keys starting with the same letter are compared as strings, then hands the reader to a
     * readIn method, which must consume the value. For example "follow_num" lands in case 'f',
     * fails the "fans_num" test, matches the second test and returns. Matching uses exact equals,
     * so "agent" reaches case 'a', matches neither name and breaks out.
     */
    private void eachAttribute(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'a':
        {
          if ("avatar".equals(attributeName)) {
            readInAvatar(in, builder);
            return;
          }
          if ("age".equals(attributeName)) {
            readInAge(in, builder);
            return;
          }

          break;
        }
        case 'b':
        {
          if ("bio".equals(attributeName)) {
            readInBio(in, builder);
            return;
          }

          break;
        }
        case 'c':
        {
          if ("cameras".equals(attributeName)) {
            readInCameras(in, builder);
            return;
          }

          break;
        }
        case 'e':
        {
          if ("email".equals(attributeName)) {
            readInEmail(in, builder);
            return;
          }

          break;
        }
        case 'f':
        {
          if ("fans_num".equals(attributeName)) {
            readInFans_num(in, builder);
            return;
          }
          if ("follow_num".equals(attributeName)) {
            readInFollow_num(in, builder);
            return;
          }

          break;
        }
        case 'g':
        {
          if ("gender".equals(attributeName)) {
            readInGender(in, builder);
            return;
          }

          break;
        }
        case 'h':
        {
          if ("have_password".equals(attributeName)) {
            readInHave_password(in, builder);
            return;
          }

          break;
        }
        case 'i':
        {
          if ("id".equals(attributeName)) {
            readInId(in, builder);
            return;
          }
          if ("interests".equals(attributeName)) {
            readInInterests(in, builder);
            return;
          }

          break;
        }
        case 'l':
        {
          if ("location".equals(attributeName)) {
            readInLocation(in, builder);
            return;
          }

          break;
        }
        case 'n':
        {
          if ("nickname".equals(attributeName)) {
            readInNickname(in, builder);
            return;
          }

          break;
        }
        case 'r':
        {
          if ("role_id".equals(attributeName)) {
            readInRole_id(in, builder);
            return;
          }

          break;
        }
        case 't':
        {
          if ("tps".equals(attributeName)) {
            readInTps(in, builder);
            return;
          }
          if ("tools".equals(attributeName)) {
            readInTools(in, builder);
            return;
          }

          break;
        }
        case 'u':
        {
          if ("username".equals(attributeName)) {
            readInUsername(in, builder);
            return;
          }
          if ("user_from".equals(attributeName)) {
            readInUser_from(in, builder);
            return;
          }
          if ("user_channel".equals(attributeName)) {
            readInUser_channel(in, builder);
            return;
          }

          break;
        }
        case 'w':
        {
          if ("work".equals(attributeName)) {
            readInWork(in, builder);
            return;
          }
          if ("wechat".equals(attributeName)) {
            readInWechat(in, builder);
            return;
          }
          if ("weibo".equals(attributeName)) {
            readInWeibo(in, builder);
            return;
          }

          break;
        }
      }
      // Reached for any key with no matching case or name. skipValue discards the whole value,
      // nested objects and arrays included, so the reader stays in step for the next key in
      // readProfile's loop.
      in.skipValue();
    }

    /**
     * The null guard leaves age unset instead of passing null to the builder. nextString also
     * accepts a JSON number, so "age": 30 is stored as the string "30".
     */
    private void readInAge(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.age(in.nextString());
    }

    /**
     * There is no null guard here. nextString throws IllegalStateException on a JSON null, so
     * "avatar": null stops the whole Profile read.
     */
    private void readInAvatar(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      builder.avatar(in.nextString());
    }

    /**
     * Like the other guarded string fields, a JSON null is consumed with nextNull so the reader
     * moves past it, and the builder is left untouched.
     */
    private void readInBio(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.bio(in.nextString());
    }

    private void readInCameras(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.cameras(in.nextString());
    }

    private void readInEmail(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.email(in.nextString());
    }

    /**
     * The Integer delegate goes through JsonReader.nextInt. That accepts a quoted numeric string,
     * so "12" gives 12 just as the number 12 does.
     */
    private void readInFans_num(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.fans_num(fans_numTypeAdapter.read(in));
    }

    private void readInFollow_num(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.follow_num(follow_numTypeAdapter.read(in));
    }

    /**
     * Gender is read as an Integer through its delegate, after the same null guard as the other
     * Integer fields.
     */
    private void readInGender(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.gender(genderTypeAdapter.read(in));
    }

    /**
     * nextBoolean accepts only a JSON true or false. A null, a number or a string here throws
     * IllegalStateException and stops the read.
     */
    private void readInHave_password(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      builder.have_password(in.nextBoolean());
    }

    /**
     * nextInt accepts a number or a numeric string that fits in an int. For example "7" and 7.0
     * both give 7. The value 7.5 throws NumberFormatException, and a JSON null throws
     * IllegalStateException because there is no guard.
     */
    private void readInId(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      builder.id(in.nextInt());
    }

    private void readInInterests(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.interests(in.nextString());
    }

    private void readInLocation(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.location(in.nextString());
    }

    private void readInNickname(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.nickname(in.nextString());
    }

    /**
     * role_id uses its own Integer delegate, so it follows the same number parsing as gender,
     * fans_num and follow_num.
     */
    private void readInRole_id(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.role_id(role_idTypeAdapter.read(in));
    }

    private void readInTools(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.tools(in.nextString());
    }

    /**
     * Accepts either an array of Tip objects or a single Tip object, which becomes a one-element
     * array. For example {"username":"a","type":1} given where [ ... ] is expected yields a Tip[]
     * of length 1. Each element is read by the Tip delegate, so a null element inside the array is
     * kept as a null entry.
     */
    private void readInTps(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }

      // The list grows as elements are read and is then copied into a Tip array sized to the final
      // count, which is the form the builder's tps method is given.
      List<Tip> list = new ArrayList<Tip>();
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          list.add(tpsTypeAdapter.read(in));
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        Tip tried = tpsTypeAdapter.read(in);
        list.add(tried);
      }
      // An empty JSON array ends up here as a zero-length array, so tps is set to empty rather
      // than left unset.
      builder.tps(list.toArray(new Tip[list.size()]));
    }

    private void readInUser_channel(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.user_channel(in.nextString());
    }

    /**
     * user_from has no null guard and is read with nextInt, so it must be present as an int or
     * numeric string whenever the key appears.
     */
    private void readInUser_from(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      builder.user_from(in.nextInt());
    }

    /**
     * username also has no null guard. A JSON null here throws IllegalStateException from
     * nextString.
     */
    private void readInUsername(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      builder.username(in.nextString());
    }

    private void readInWechat(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.wechat(in.nextString());
    }

    private void readInWeibo(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.weibo(in.nextString());
    }

    private void readInWork(JsonReader in, ImmutableProfile.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.work(in.nextString());
    }

    /**
     * beginObject requires the next token to be an opening brace and throws IllegalStateException
     * otherwise, for example if it is an array. The loop calls eachAttribute until hasNext sees
     * the closing brace, and endObject consumes that brace so the caller's reader sits just after
     * this object. A key missing from the input is never passed to the builder.
     */
    private Profile readProfile(JsonReader in) throws IOException {
      ImmutableProfile.Builder builder = ImmutableProfile.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * Writes keys in a fixed order that does not depend on the order they were read in. id,
     * username, avatar, user_from and have_password are written without a null check. Every other
     * field goes through a block that writes it only when it is non-null, or as an explicit null
     * when the writer's serializeNulls flag is on. Gson sets that flag from
     * GsonBuilder.serializeNulls().
     */
    private void writeProfile(JsonWriter out, Profile instance) throws IOException {
      out.beginObject();
      out.name("id");
      out.value(instance.id());
      out.name("username");
      out.value(instance.username());
      {
        // This block pattern repeats for each optional field. With a null nickname and
        // serializeNulls off, neither the key nor the value is written, so the output has no
        // "nickname" key. With serializeNulls on, "nickname":null is written.
        String value = instance.nickname();
        if (value != null) {
          out.name("nickname");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("nickname");
          out.nullValue();
        }
      }
      {
        // Gender is written through the same Integer delegate that reads it, so reading and
        // writing use one number format.
        Integer value = instance.gender();
        if (value != null) {
          out.name("gender");
          genderTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("gender");
          out.nullValue();
        }
      }
      out.name("avatar");
      out.value(instance.avatar());
      {
        String value = instance.email();
        if (value != null) {
          out.name("email");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("email");
          out.nullValue();
        }
      }
      out.name("user_from");
      out.value(instance.user_from());
      {
        String value = instance.user_channel();
        if (value != null) {
          out.name("user_channel");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("user_channel");
          out.nullValue();
        }
      }
      out.name("have_password");
      out.value(instance.have_password());
      {
        Integer value = instance.fans_num();
        if (value != null) {
          out.name("fans_num");
          fans_numTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("fans_num");
          out.nullValue();
        }
      }
      {
        Integer value = instance.follow_num();
        if (value != null) {
          out.name("follow_num");
          follow_numTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("follow_num");
          out.nullValue();
        }
      }
      {
        // A non-null array is always written as a JSON array, even with one element. So a single
        // object read by readInTps is written back as an array holding that object. Each element
        // goes through the Tip delegate, which writes a null element as JSON null.
        Tip[] arrayItem = instance.tps();
        if (arrayItem != null) {
          out.name("tps");
          out.beginArray();
          for (Tip item : arrayItem) {
            tpsTypeAdapter.write(out, item);
          }
          out.endArray();
        } else if (out.getSerializeNulls()) {
          out.name("tps");
          out.nullValue();
        }
      }
      {
        String value = instance.age();
        if (value != null) {
          out.name("age");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("age");
          out.nullValue();
        }
      }
      {
        String value = instance.location();
        if (value != null) {
          out.name("location");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("location");
          out.nullValue();
        }
      }
      {
        String value = instance.work();
        if (value != null) {
          out.name("work");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("work");
          out.nullValue();
        }
      }
      {
        String value = instance.interests();
        if (value != null) {
          out.name("interests");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("interests");
          out.nullValue();
        }
      }
      {
        String value = instance.cameras();
        if (value != null) {
          out.name("cameras");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("cameras");
          out.nullValue();
        }
      }
      {
        String value = instance.tools();
        if (value != null) {
          out.name("tools");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("tools");
          out.nullValue();
        }
      }
      {
        String value = instance.wechat();
        if (value != null) {
          out.name("wechat");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("wechat");
          out.nullValue();
        }
      }
      {
        String value = instance.weibo();
        if (value != null) {
          out.name("weibo");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("weibo");
          out.nullValue();
        }
      }
      {
        String value = instance.bio();
        if (value != null) {
          out.name("bio");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("bio");
          out.nullValue();
        }
      }
      {
        // role_id is the last field written. endObject then closes the object that beginObject
        // opened at the top of this method.
        Integer value = instance.role_id();
        if (value != null) {
          out.name("role_id");
          role_idTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("role_id");
          out.nullValue();
        }
      }
      out.endObject();
    }

    /**
     * Handles a top-level JSON null here so that readProfile can assume an object. This is also
     * why a nested profile read through getAdapter(Profile.class) elsewhere in this class
     * tolerates null when Gson resolves Profile to this adapter.
     */
    @Override
    public Profile read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readProfile(in);
    }

    /**
     * A null Profile is written as a JSON null, and writeProfile is called only with a non-null
     * instance, so its accessor calls have a receiver.
     */
    @Override
    public void write(JsonWriter out, Profile value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeProfile(out, value);
    }

  }

  /**
   * Adapter for ThirdLogin and ImmutableThirdLogin. Every field is read and written with
   * JsonReader and JsonWriter calls directly, so the constructor keeps nothing from gson.
   */
  private static class ThirdLoginTypeAdapter extends TypeAdapter<ThirdLogin> {

    ThirdLoginTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return ThirdLogin.class == type.getRawType() || ImmutableThirdLogin.class == type.getRawType();
    }

    /**
     * Three keys share the letter 't'. For example "token_secret" fails the exact "type" and
     * "token" tests before it matches, so a key that is only a prefix of another never takes the
     * longer key's branch.
     */
    private void eachAttribute(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'o':
        {
          if ("open_id".equals(attributeName)) {
            readInOpen_id(in, builder);
            return;
          }

          break;
        }
        case 't':
        {
          if ("type".equals(attributeName)) {
            readInType(in, builder);
            return;
          }
          if ("token".equals(attributeName)) {
            readInToken(in, builder);
            return;
          }
          if ("token_secret".equals(attributeName)) {
            readInToken_secret(in, builder);
            return;
          }

          break;
        }
        case 'u':
        {
          if ("union_id".equals(attributeName)) {
            readInUnion_id(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * open_id and token have no null guard, so a JSON null for either one throws
     * IllegalStateException. token_secret and union_id below accept null and leave the builder
     * unset.
     */
    private void readInOpen_id(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      builder.open_id(in.nextString());
    }

    private void readInToken(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      builder.token(in.nextString());
    }

    private void readInToken_secret(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.token_secret(in.nextString());
    }

    /**
     * type is read with nextInt. A numeric string such as "2" becomes 2, and a fractional value
     * throws NumberFormatException.
     */
    private void readInType(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      builder.type(in.nextInt());
    }

    private void readInUnion_id(JsonReader in, ImmutableThirdLogin.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.union_id(in.nextString());
    }

    private ThirdLogin readThirdLogin(JsonReader in) throws IOException {
      ImmutableThirdLogin.Builder builder = ImmutableThirdLogin.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * Writes type, open_id and token unconditionally, in that order. token_secret and union_id
     * follow only when they are non-null or the writer serializes nulls.
     */
    private void writeThirdLogin(JsonWriter out, ThirdLogin instance) throws IOException {
      out.beginObject();
      out.name("type");
      out.value(instance.type());
      out.name("open_id");
      out.value(instance.open_id());
      out.name("token");
      out.value(instance.token());
      {
        String value = instance.token_secret();
        if (value != null) {
          out.name("token_secret");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("token_secret");
          out.nullValue();
        }
      }
      {
        String value = instance.union_id();
        if (value != null) {
          out.name("union_id");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("union_id");
          out.nullValue();
        }
      }
      out.endObject();
    }

    /**
     * Same null handling as the other adapters: a JSON null gives a null ThirdLogin, and anything
     * else must be an object.
     */
    @Override
    public ThirdLogin read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readThirdLogin(in);
    }

    @Override
    public void write(JsonWriter out, ThirdLogin value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeThirdLogin(out, value);
    }

  }

  /**
   * Adapter for UsernameCheck and ImmutableUsernameCheck, which has a single key. Every other key
   * is skipped, and an empty object {} reaches build without username ever being set.
   */
  private static class UsernameCheckTypeAdapter extends TypeAdapter<UsernameCheck> {

    UsernameCheckTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return UsernameCheck.class == type.getRawType() || ImmutableUsernameCheck.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableUsernameCheck.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'u':
        {
          if ("username".equals(attributeName)) {
            readInUsername(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * nextString also accepts a JSON number, so "username": 42 is read as "42". A JSON null throws
     * IllegalStateException.
     */
    private void readInUsername(JsonReader in, ImmutableUsernameCheck.Builder builder) throws IOException {
      builder.username(in.nextString());
    }

    private UsernameCheck readUsernameCheck(JsonReader in) throws IOException {
      ImmutableUsernameCheck.Builder builder = ImmutableUsernameCheck.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * username is always written. This adapter does no null check of its own on the value.
     */
    private void writeUsernameCheck(JsonWriter out, UsernameCheck instance) throws IOException {
      out.beginObject();
      out.name("username");
      out.value(instance.username());
      out.endObject();
    }

    @Override
    public UsernameCheck read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readUsernameCheck(in);
    }

    @Override
    public void write(JsonWriter out, UsernameCheck value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeUsernameCheck(out, value);
    }

  }

  /**
   * Adapter for ThirdSignUp and ImmutableThirdSignUp. Like ThirdLogin it reads everything with
   * JsonReader calls directly and keeps no delegates.
   */
  private static class ThirdSignUpTypeAdapter extends TypeAdapter<ThirdSignUp> {

    ThirdSignUpTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return ThirdSignUp.class == type.getRawType() || ImmutableThirdSignUp.class == type.getRawType();
    }

    /**
     * The order of the cases has no effect, since a switch jumps straight to its label. Within
     * case 'n', "name" fails the "nickname" test and then matches its own.
     */
    private void eachAttribute(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'o':
        {
          if ("open_id".equals(attributeName)) {
            readInOpen_id(in, builder);
            return;
          }

          break;
        }
        case 'a':
        {
          if ("avatar".equals(attributeName)) {
            readInAvatar(in, builder);
            return;
          }

          break;
        }
        case 'e':
        {
          if ("email".equals(attributeName)) {
            readInEmail(in, builder);
            return;
          }

          break;
        }
        case 'n':
        {
          if ("nickname".equals(attributeName)) {
            readInNickname(in, builder);
            return;
          }
          if ("name".equals(attributeName)) {
            readInName(in, builder);
            return;
          }

          break;
        }
        case 'u':
        {
          if ("username".equals(attributeName)) {
            readInUsername(in, builder);
            return;
          }
          if ("union_id".equals(attributeName)) {
            readInUnion_id(in, builder);
            return;
          }

          break;
        }
        case 't':
        {
          if ("type".equals(attributeName)) {
            readInType(in, builder);
            return;
          }
          if ("token".equals(attributeName)) {
            readInToken(in, builder);
            return;
          }
          if ("token_secret".equals(attributeName)) {
            readInToken_secret(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * avatar accepts null here, while Profile's avatar reader does not. The same key name can
     * therefore behave differently depending on which model is being read.
     */
    private void readInAvatar(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.avatar(in.nextString());
    }

    /**
     * email has no null guard in this model, so a JSON null for it throws IllegalStateException.
     */
    private void readInEmail(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      builder.email(in.nextString());
    }

    private void readInName(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.name(in.nextString());
    }

    private void readInNickname(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.nickname(in.nextString());
    }

    private void readInOpen_id(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      builder.open_id(in.nextString());
    }

    private void readInToken(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      builder.token(in.nextString());
    }

    private void readInToken_secret(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.token_secret(in.nextString());
    }

    /**
     * nextInt here has the same rules as ThirdLogin's type: an int or a numeric string that fits
     * in an int.
     */
    private void readInType(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      builder.type(in.nextInt());
    }

    private void readInUnion_id(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.union_id(in.nextString());
    }

    private void readInUsername(JsonReader in, ImmutableThirdSignUp.Builder builder) throws IOException {
      builder.username(in.nextString());
    }

    /**
     * Reads one object into a fresh builder. Unknown keys are discarded by skipValue inside
     * eachAttribute, so extra keys in the input leave the result unchanged.
     */
    private ThirdSignUp readThirdSignUp(JsonReader in) throws IOException {
      ImmutableThirdSignUp.Builder builder = ImmutableThirdSignUp.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * username, email, type, open_id and token are written unconditionally. avatar, token_secret,
     * union_id, name and nickname are each written only when non-null or when the writer
     * serializes nulls.
     */
    private void writeThirdSignUp(JsonWriter out, ThirdSignUp instance) throws IOException {
      out.beginObject();
      out.name("username");
      out.value(instance.username());
      out.name("email");
      out.value(instance.email());
      out.name("type");
      out.value(instance.type());
      out.name("open_id");
      out.value(instance.open_id());
      {
        String value = instance.avatar();
        if (value != null) {
          out.name("avatar");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("avatar");
          out.nullValue();
        }
      }
      out.name("token");
      out.value(instance.token());
      {
        String value = instance.token_secret();
        if (value != null) {
          out.name("token_secret");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("token_secret");
          out.nullValue();
        }
      }
      {
        String value = instance.union_id();
        if (value != null) {
          out.name("union_id");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("union_id");
          out.nullValue();
        }
      }
      {
        String value = instance.name();
        if (value != null) {
          out.name("name");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("name");
          out.nullValue();
        }
      }
      {
        String value = instance.nickname();
        if (value != null) {
          out.name("nickname");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("nickname");
          out.nullValue();
        }
      }
      out.endObject();
    }

    /**
     * A top-level JSON null gives null without touching the builder.
     */
    @Override
    public ThirdSignUp read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readThirdSignUp(in);
    }

    @Override
    public void write(JsonWriter out, ThirdSignUp value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeThirdSignUp(out, value);
    }

  }

  /**
   * Adapter for UserInfo and ImmutableUserInfo. It uses a Long delegate for expire and a Profile
   * delegate for profile, so a nested profile object is read and written by ProfileTypeAdapter
   * when Gson resolves Profile to it.
   */
  private static class UserInfoTypeAdapter extends TypeAdapter<UserInfo> {

    public final Long expireTypeSample = null;
    public final Profile profileTypeSample = null;

    private final TypeAdapter<Long> expireTypeAdapter;
    private final TypeAdapter<Profile> profileTypeAdapter;

    /**
     * Asking for Profile.class can create the Profile adapter through this same factory, which in
     * turn asks gson for the Tip adapter.
     */
    UserInfoTypeAdapter(Gson gson) {
      this.expireTypeAdapter = gson.getAdapter(Long.class);
      this.profileTypeAdapter = gson.getAdapter(Profile.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return UserInfo.class == type.getRawType() || ImmutableUserInfo.class == type.getRawType();
    }

    /**
     * Case 'u' holds two keys. For example "unique_id" fails the "user_id" test and then matches.
     * Any other key, including ones this class writes itself, falls through to skipValue.
     */
    private void eachAttribute(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'e':
        {
          if ("expire".equals(attributeName)) {
            readInExpire(in, builder);
            return;
          }

          break;
        }
        case 'p':
        {
          if ("profile".equals(attributeName)) {
            readInProfile(in, builder);
            return;
          }

          break;
        }
        case 'u':
        {
          if ("user_id".equals(attributeName)) {
            readInUser_id(in, builder);
            return;
          }
          if ("unique_id".equals(attributeName)) {
            readInUnique_id(in, builder);
            return;
          }

          break;
        }
        case 't':
        {
          if ("token".equals(attributeName)) {
            readInToken(in, builder);
            return;
          }

          break;
        }
        case 'r':
        {
          if ("refresh_token".equals(attributeName)) {
            readInRefresh_token(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * Gson's Long adapter reads through nextLong, which also accepts a quoted numeric string. So
     * "3600" and 3600 both give the Long value 3600.
     */
    private void readInExpire(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.expire(expireTypeAdapter.read(in));
    }

    /**
     * The nested profile value must be an object or null. The delegate's own read also handles
     * null, but this guard keeps the builder's profile unset instead of passing null to it.
     */
    private void readInProfile(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.profile(profileTypeAdapter.read(in));
    }

    private void readInRefresh_token(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.refresh_token(in.nextString());
    }

    private void readInToken(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.token(in.nextString());
    }

    private void readInUnique_id(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.unique_id(in.nextString());
    }

    /**
     * user_id is read with nextInt and has no null guard, so it must be an int or a numeric
     * string.
     */
    private void readInUser_id(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      builder.user_id(in.nextInt());
    }

    /**
     * Parses one UserInfo object key by key. A nested profile object is consumed completely by its
     * delegate before the loop goes on to the next key.
     */
    private UserInfo readUserInfo(JsonReader in) throws IOException {
      ImmutableUserInfo.Builder builder = ImmutableUserInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * user_id is written first and unconditionally. unique_id, token, expire, refresh_token and
     * profile are optional and follow the serializeNulls rule.
     */
    private void writeUserInfo(JsonWriter out, UserInfo instance) throws IOException {
      out.beginObject();
      out.name("user_id");
      out.value(instance.user_id());
      {
        String value = instance.unique_id();
        if (value != null) {
          out.name("unique_id");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("unique_id");
          out.nullValue();
        }
      }
      {
        String value = instance.token();
        if (value != null) {
          out.name("token");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("token");
          out.nullValue();
        }
      }
      {
        // expire is written through the Long delegate, so a value written here is read back by the
        // same Long adapter in readInExpire.
        Long value = instance.expire();
        if (value != null) {
          out.name("expire");
          expireTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("expire");
          out.nullValue();
        }
      }
      {
        String value = instance.refresh_token();
        if (value != null) {
          out.name("refresh_token");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("refresh_token");
          out.nullValue();
        }
      }
      {
        // A non-null profile is written as a nested object by the Profile delegate, with its own
        // fields in writeProfile's order.
        Profile value = instance.profile();
        if (value != null) {
          out.name("profile");
          profileTypeAdapter.write(out, value);
        } else if (out.getSerializeNulls()) {
          out.name("profile");
          out.nullValue();
        }
      }
      // The value of toUserJson is written under its own key. On reading, this key reaches case
      // 't', fails the "token" test and is discarded by skipValue, so it does not come back in
      // through the builder.
      out.name("toUserJson");
      out.value(instance.toUserJson());
      out.endObject();
    }

    @Override
    public UserInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readUserInfo(in);
    }

    @Override
    public void write(JsonWriter out, UserInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeUserInfo(out, value);
    }

  }

  /**
   * Adapter for LoginInfo and ImmutableLoginInfo, with two required-looking string fields and no
   * delegates.
   */
  private static class LoginInfoTypeAdapter extends TypeAdapter<LoginInfo> {

    LoginInfoTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return LoginInfo.class == type.getRawType() || ImmutableLoginInfo.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableLoginInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'i':
        {
          if ("identifier".equals(attributeName)) {
            readInIdentifier(in, builder);
            return;
          }

          break;
        }
        case 'p':
        {
          if ("password".equals(attributeName)) {
            readInPassword(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * nextString accepts a number too, so an identifier sent as 12345 is read as the string
     * "12345". A JSON null throws IllegalStateException.
     */
    private void readInIdentifier(JsonReader in, ImmutableLoginInfo.Builder builder) throws IOException {
      builder.identifier(in.nextString());
    }

    private void readInPassword(JsonReader in, ImmutableLoginInfo.Builder builder) throws IOException {
      builder.password(in.nextString());
    }

    private LoginInfo readLoginInfo(JsonReader in) throws IOException {
      ImmutableLoginInfo.Builder builder = ImmutableLoginInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * Both fields are written unconditionally, identifier first and then password.
     */
    private void writeLoginInfo(JsonWriter out, LoginInfo instance) throws IOException {
      out.beginObject();
      out.name("identifier");
      out.value(instance.identifier());
      out.name("password");
      out.value(instance.password());
      out.endObject();
    }

    @Override
    public LoginInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readLoginInfo(in);
    }

    @Override
    public void write(JsonWriter out, LoginInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeLoginInfo(out, value);
    }

  }

  /**
   * Adapter for Tip and ImmutableTip. ProfileTypeAdapter reaches it through gson for each element
   * of tps.
   */
  private static class TipTypeAdapter extends TypeAdapter<Tip> {

    TipTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return Tip.class == type.getRawType() || ImmutableTip.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableTip.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'o':
        {
          if ("open_id".equals(attributeName)) {
            readInOpen_id(in, builder);
            return;
          }

          break;
        }
        case 't':
        {
          if ("type".equals(attributeName)) {
            readInType(in, builder);
            return;
          }

          break;
        }
        case 'u':
        {
          if ("username".equals(attributeName)) {
            readInUsername(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * open_id is the only Tip field that accepts a JSON null. type and username below throw on
     * null.
     */
    private void readInOpen_id(JsonReader in, ImmutableTip.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.open_id(in.nextString());
    }

    private void readInType(JsonReader in, ImmutableTip.Builder builder) throws IOException {
      builder.type(in.nextInt());
    }

    private void readInUsername(JsonReader in, ImmutableTip.Builder builder) throws IOException {
      builder.username(in.nextString());
    }

    /**
     * Reads a single Tip object. readInTps calls this, through read, once per array element or
     * once for a lone object.
     */
    private Tip readTip(JsonReader in) throws IOException {
      ImmutableTip.Builder builder = ImmutableTip.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * Writes username and type unconditionally, then open_id only when non-null or when the writer
     * serializes nulls.
     */
    private void writeTip(JsonWriter out, Tip instance) throws IOException {
      out.beginObject();
      out.name("username");
      out.value(instance.username());
      out.name("type");
      out.value(instance.type());
      {
        String value = instance.open_id();
        if (value != null) {
          out.name("open_id");
          out.value(value);
        } else if (out.getSerializeNulls()) {
          out.name("open_id");
          out.nullValue();
        }
      }
      out.endObject();
    }

    /**
     * Returning null for a JSON null lets a null element inside a tps array survive as a null
     * entry in the Tip array.
     */
    @Override
    public Tip read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readTip(in);
    }

    @Override
    public void write(JsonWriter out, Tip value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeTip(out, value);
    }

  }

  /**
   * Adapter for GetUserProfileResponse and ImmutableGetUserProfileResponse, a wrapper around one
   * Profile that is read and written through the Profile delegate.
   */
  private static class GetUserProfileResponseTypeAdapter extends TypeAdapter<GetUserProfileResponse> {

    public final Profile profileTypeSample = null;

    private final TypeAdapter<Profile> profileTypeAdapter;

    GetUserProfileResponseTypeAdapter(Gson gson) {
      this.profileTypeAdapter = gson.getAdapter(Profile.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return GetUserProfileResponse.class == type.getRawType() || ImmutableGetUserProfileResponse.class == type.getRawType();
    }

    /**
     * Only "profile" is matched. Every other key in the response object is skipped, whatever its
     * value.
     */
    private void eachAttribute(JsonReader in, ImmutableGetUserProfileResponse.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'p':
        {
          if ("profile".equals(attributeName)) {
            readInProfile(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    private GetUserProfileResponse readGetUserProfileResponse(JsonReader in) throws IOException {
      ImmutableGetUserProfileResponse.Builder builder = ImmutableGetUserProfileResponse.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * There is no null guard here. A JSON null is passed to the delegate, which returns null when
     * it is ProfileTypeAdapter, and that null is then passed to the builder's profile method.
     */
    private void readInProfile(JsonReader in, ImmutableGetUserProfileResponse.Builder builder) throws IOException {
      builder.profile(profileTypeAdapter.read(in));
    }

    /**
     * The key is written before the delegate runs. If profile() returns null,
     * ProfileTypeAdapter.write calls nullValue, and JsonWriter then drops the pending "profile"
     * key unless serializeNulls is on, which gives an empty object {}.
     */
    private void writeGetUserProfileResponse(JsonWriter out, GetUserProfileResponse instance) throws IOException {
      out.beginObject();
      out.name("profile");
      profileTypeAdapter.write(out, instance.profile());
      out.endObject();
    }

    /**
     * The outer object may itself be null. Only when it is not does readGetUserProfileResponse
     * expect an opening brace.
     */
    @Override
    public GetUserProfileResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readGetUserProfileResponse(in);
    }

    @Override
    public void write(JsonWriter out, GetUserProfileResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeGetUserProfileResponse(out, value);
    }

  }

  /**
   * Adapter for EmailCheck and ImmutableEmailCheck, with a single email key read and written as a
   * string.
   */
  private static class EmailCheckTypeAdapter extends TypeAdapter<EmailCheck> {

    EmailCheckTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return EmailCheck.class == type.getRawType() || ImmutableEmailCheck.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableEmailCheck.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'e':
        {
          if ("email".equals(attributeName)) {
            readInEmail(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    private EmailCheck readEmailCheck(JsonReader in) throws IOException {
      ImmutableEmailCheck.Builder builder = ImmutableEmailCheck.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * email has no null guard here. A JSON null throws IllegalStateException from nextString.
     */
    private void readInEmail(JsonReader in, ImmutableEmailCheck.Builder builder) throws IOException {
      builder.email(in.nextString());
    }

    /**
     * email is always written. This block has no serializeNulls check, unlike the optional fields
     * elsewhere.
     */
    private void writeEmailCheck(JsonWriter out, EmailCheck instance) throws IOException {
      out.beginObject();
      out.name("email");
      out.value(instance.email());
      out.endObject();
    }

    @Override
    public EmailCheck read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readEmailCheck(in);
    }

    @Override
    public void write(JsonWriter out, EmailCheck value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeEmailCheck(out, value);
    }

  }

  /**
   * Adapter for Nickname and ImmutableNickname, with a single nickname key. Other keys are
   * skipped.
   */
  private static class NicknameTypeAdapter extends TypeAdapter<Nickname> {

    NicknameTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return Nickname.class == type.getRawType() || ImmutableNickname.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableNickname.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'n':
        {
          if ("nickname".equals(attributeName)) {
            readInNickname(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * nextString accepts a string or a number, so a numeric nickname is read as its decimal text,
     * and a JSON null throws IllegalStateException.
     */
    private void readInNickname(JsonReader in, ImmutableNickname.Builder builder) throws IOException {
      builder.nickname(in.nextString());
    }

    private Nickname readNickname(JsonReader in) throws IOException {
      ImmutableNickname.Builder builder = ImmutableNickname.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void writeNickname(JsonWriter out, Nickname instance) throws IOException {
      out.beginObject();
      out.name("nickname");
      out.value(instance.nickname());
      out.endObject();
    }

    @Override
    public Nickname read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readNickname(in);
    }

    @Override
    public void write(JsonWriter out, Nickname value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeNickname(out, value);
    }

  }

  /**
   * Adapter for EmailLogin and ImmutableEmailLogin. Its three keys start with different letters,
   * so each case makes exactly one string comparison.
   */
  private static class EmailLoginTypeAdapter extends TypeAdapter<EmailLogin> {

    EmailLoginTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return EmailLogin.class == type.getRawType() || ImmutableEmailLogin.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableEmailLogin.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'u':
        {
          if ("username".equals(attributeName)) {
            readInUsername(in, builder);
            return;
          }

          break;
        }
        case 'e':
        {
          if ("email".equals(attributeName)) {
            readInEmail(in, builder);
            return;
          }

          break;
        }
        case 'p':
        {
          if ("password".equals(attributeName)) {
            readInPassword(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * Reads username, email and password in whatever order they appear in the input. A key that
     * appears twice calls its builder setter twice.
     */
    private EmailLogin readEmailLogin(JsonReader in) throws IOException {
      ImmutableEmailLogin.Builder builder = ImmutableEmailLogin.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readInEmail(JsonReader in, ImmutableEmailLogin.Builder builder) throws IOException {
      builder.email(in.nextString());
    }

    private void readInPassword(JsonReader in, ImmutableEmailLogin.Builder builder) throws IOException {
      builder.password(in.nextString());
    }

    private void readInUsername(JsonReader in, ImmutableEmailLogin.Builder builder) throws IOException {
      builder.username(in.nextString());
    }

    /**
     * Writes all three fields unconditionally, in the fixed order username, email, password.
     */
    private void writeEmailLogin(JsonWriter out, EmailLogin instance) throws IOException {
      out.beginObject();
      out.name("username");
      out.value(instance.username());
      out.name("email");
      out.value(instance.email());
      out.name("password");
      out.value(instance.password());
      out.endObject();
    }

    @Override
    public EmailLogin read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readEmailLogin(in);
    }

    @Override
    public void write(JsonWriter out, EmailLogin value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeEmailLogin(out, value);
    }

  }

  /**
   * Adapter for UpdatePassword and ImmutableUpdatePassword. Its two keys are told apart by their
   * first letters, 'n' and 'o'.
   */
  private static class UpdatePasswordTypeAdapter extends TypeAdapter<UpdatePassword> {

    UpdatePasswordTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return UpdatePassword.class == type.getRawType() || ImmutableUpdatePassword.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableUpdatePassword.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'n':
        {
          if ("new_password".equals(attributeName)) {
            readInNew_password(in, builder);
            return;
          }

          break;
        }
        case 'o':
        {
          if ("old_password".equals(attributeName)) {
            readInOld_password(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * Both password readers use nextString without a null guard, so a JSON null for either key
     * stops the read with IllegalStateException.
     */
    private void readInNew_password(JsonReader in, ImmutableUpdatePassword.Builder builder) throws IOException {
      builder.new_password(in.nextString());
    }

    private void readInOld_password(JsonReader in, ImmutableUpdatePassword.Builder builder) throws IOException {
      builder.old_password(in.nextString());
    }

    private UpdatePassword readUpdatePassword(JsonReader in) throws IOException {
      ImmutableUpdatePassword.Builder builder = ImmutableUpdatePassword.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * old_password is written before new_password. The reader accepts the two in either order.
     */
    private void writeUpdatePassword(JsonWriter out, UpdatePassword instance) throws IOException {
      out.beginObject();
      out.name("old_password");
      out.value(instance.old_password());
      out.name("new_password");
      out.value(instance.new_password());
      out.endObject();
    }

    @Override
    public UpdatePassword read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readUpdatePassword(in);
    }

    @Override
    public void write(JsonWriter out, UpdatePassword value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeUpdatePassword(out, value);
    }

  }

  /**
   * Adapter for UnbindTP and ImmutableUnbindTP, which carries only an integer type.
   */
  private static class UnbindTPTypeAdapter extends TypeAdapter<UnbindTP> {

    UnbindTPTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return UnbindTP.class == type.getRawType() || ImmutableUnbindTP.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableUnbindTP.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 't':
        {
          if ("type".equals(attributeName)) {
            readInType(in, builder);
            return;
          }

          break;
        }
      }
      in.skipValue();
    }

    /**
     * nextInt takes an int or a numeric string. For example "3" gives 3, while 3.5 throws
     * NumberFormatException.
     */
    private void readInType(JsonReader in, ImmutableUnbindTP.Builder builder) throws IOException {
      builder.type(in.nextInt());
    }

    private UnbindTP readUnbindTP(JsonReader in) throws IOException {
      ImmutableUnbindTP.Builder builder = ImmutableUnbindTP.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    /**
     * Always writes an object with exactly one key, type.
     */
    private void writeUnbindTP(JsonWriter out, UnbindTP instance) throws IOException {
      out.beginObject();
      out.name("type");
      out.value(instance.type());
      out.endObject();
    }

    @Override
    public UnbindTP read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readUnbindTP(in);
    }

    /**
     * A null UnbindTP is written as JSON null, so writeUnbindTP is only ever given a non-null
     * instance.
     */
    @Override
    public void write(JsonWriter out, UnbindTP value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeUnbindTP(out, value);
    }

  }

}

/*
 * Converts fourteen value types to and from JSON for Gson through a single TypeAdapterFactory.
 * When Gson needs an adapter for a type, it calls create. Create tests the raw type against each
 * nested adapter's adapts check and builds the adapter that matches, or returns null so Gson looks
 * elsewhere. Each adapter reads a JSON object key by key into the matching ImmutableX builder,
 * builds the value once the object closes, and writes fields back in a fixed order. Adapters whose
 * types contain other types ask the same Gson for those adapters in their constructors. With this
 * factory registered, reading a FRVUserResponse therefore passes through the FRVUser adapter and
 * then the AvatarParam adapter.
 */
package com.fendevan.common.model;

import com.fendevan.vlog.base.models.PageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Holds no fields of its own. Every matching create call builds a new adapter instance, and each
 * instance keeps only the nested adapters it fetched while being constructed, so no state carries
 * over from one read or write to the next.
 */
public final class GsonAdaptersModel implements TypeAdapterFactory {
  /**
   * Each unchecked cast below holds because its branch runs only when the requested raw type is
   * the adapter's target interface or its Immutable class, so that TypeAdapter really handles T.
   * Every adapts test names a different pair of classes, so at most one branch can match, and
   * reordering the branches would not change which adapter is returned.
   */
  @SuppressWarnings({"unchecked", "MethodWithTooManyLines"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // A request for ImmutableGetMediaLinkParam.class also lands here, because adapts accepts the
    // concrete Immutable class as well as the declared type. Both requests get the same kind of
    // adapter, which always builds an ImmutableGetMediaLinkParam.
    if (GetMediaLinkParamTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new GetMediaLinkParamTypeAdapter(gson);
    }
    if (UserDashboardOverviewTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UserDashboardOverviewTypeAdapter(gson);
    }
    if (UserConfigParamTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UserConfigParamTypeAdapter(gson);
    }
    if (ReasonTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new ReasonTypeAdapter(gson);
    }
    if (UserConfigScopesTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UserConfigScopesTypeAdapter(gson);
    }
    if (AddMediaResponseFormDataTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AddMediaResponseFormDataTypeAdapter(gson);
    }
    if (AddMediaMultiPartInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AddMediaMultiPartInfoTypeAdapter(gson);
    }
    // FRVUserResponse and FRVUser have separate branches. The response adapter's constructor asks
    // gson for the FRVUser adapter, and that request comes back through this method when the
    // factory is registered on that Gson.
    if (FRVUserResponseTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new FRVUserResponseTypeAdapter(gson);
    }
    if (FRVUserTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new FRVUserTypeAdapter(gson);
    }
    if (SetUserProfileParamTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new SetUserProfileParamTypeAdapter(gson);
    }
    if (AddMediaParamTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AddMediaParamTypeAdapter(gson);
    }
    if (AvatarParamTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AvatarParamTypeAdapter(gson);
    }
    if (PartUploadEtagTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new PartUploadEtagTypeAdapter(gson);
    }
    // AddMediaResponse is tested last, but its constructor still obtains the
    // AddMediaResponseFormData and AddMediaMultiPartInfo adapters through gson, which routes those
    // requests to the earlier branches.
    if (AddMediaResponseTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AddMediaResponseTypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
    // other factories. Generic requests such as List<FRVUser> also end here, because their raw
    // type List matches none of the checks.
    return null;
  }

  @Override
  public String toString() {
    // The text is a fixed label listing the fourteen handled types. It is not derived from the
    // branches in create, so it stays accurate only if it is kept in step with them by hand.
    return "GsonAdaptersModel(GetMediaLinkParam, UserDashboardOverview, UserConfigParam, Reason, UserConfigScopes, AddMediaResponseFormData, AddMediaMultiPartInfo, FRVUserResponse, FRVUser, SetUserProfileParam, AddMediaParam, AvatarParam, PartUploadEtag, AddMediaResponse)";
  }

  /**
   * Reads and writes GetMediaLinkParam. success is required and has no null check. etags is a list
   * that accepts several JSON shapes. is_cover_img, ref_internal_id, ref_id and media_type are
   * optional and are skipped on JSON null.
   */
  private static class GetMediaLinkParamTypeAdapter extends TypeAdapter<GetMediaLinkParam> {
    public final PartUploadEtag etagsTypeSample = null;
    public final Boolean is_cover_imgTypeSample = null;
    public final Integer media_typeTypeSample = null;
    /**
     * Fetched from gson once, in the constructor. Every etags element is read and written by
     * whatever adapter that Gson has for PartUploadEtag, which is PartUploadEtagTypeAdapter when
     * this factory is registered.
     */
    private final TypeAdapter<PartUploadEtag> etagsTypeAdapter;
    private final TypeAdapter<Boolean> is_cover_imgTypeAdapter;
    private final TypeAdapter<Integer> media_typeTypeAdapter;

    /**
     * Resolving the nested adapters here means a read or write never looks them up again. It also
     * means the Boolean and Integer handling configured on this Gson applies to is_cover_img and
     * media_type.
     */
    GetMediaLinkParamTypeAdapter(Gson gson) {
      this.etagsTypeAdapter = gson.getAdapter(PartUploadEtag.class);
      this.is_cover_imgTypeAdapter = gson.getAdapter(Boolean.class);
      this.media_typeTypeAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Raw classes are compared with ==, so only these two exact classes match. Any other class
     * implementing or extending GetMediaLinkParam is not picked up, and type arguments are ignored
     * because only the raw type is tested.
     */
    static boolean adapts(TypeToken<?> type) {
      return GetMediaLinkParam.class == type.getRawType()
          || ImmutableGetMediaLinkParam.class == type.getRawType();
    }

    /**
     * Consumes exactly one name/value pair from the open object. The switch on the first character
     * narrows the candidates before the exact equals tests. Each recognised branch returns after
     * its readIn method has consumed the value. Any path that does not return must reach
     * skipValue, or the next nextName call would find a value where it expects a name.
     */
    private void eachAttribute(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      // Matching is case-sensitive. A key such as "Etags" starts with 'E', goes to default, and
      // has its value skipped rather than read.
      switch (attributeName.charAt(0)) {
      case 'e': {
        if ("etags".equals(attributeName)) {
          readInEtags(reader, builder);
          return;
        }
        break;
      }
      case 's': {
        if ("success".equals(attributeName)) {
          readInSuccess(reader, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("is_cover_img".equals(attributeName)) {
          readInIs_cover_img(reader, builder);
          return;
        }
        break;
      }
      // Both ref_ names share the 'r' case. The tests are exact equals, so ref_id is never
      // mistaken for ref_internal_id or the other way round, and their order only changes how many
      // comparisons run.
      case 'r': {
        if ("ref_internal_id".equals(attributeName)) {
          readInRef_internal_id(reader, builder);
          return;
        }
        if ("ref_id".equals(attributeName)) {
          readInRef_id(reader, builder);
          return;
        }
        break;
      }
      case 'm': {
        if ("media_type".equals(attributeName)) {
          readInMedia_type(reader, builder);
          return;
        }
        break;
      }
      // Keys whose first letter matches no case fall through to skipValue below, the same as keys
      // whose letter matched but whose full name did not.
      default:
      }
      // Discards the whole value, including nested arrays or objects. Unknown keys are therefore
      // ignored rather than failing the read, and the reader is left on the next name or on the
      // end of the object.
      reader.skipValue();
    }

    /**
     * Keys may arrive in any order, and each is routed on its own. A key that appears twice is
     * handled twice: a later scalar is passed to the builder after the earlier one, and each etags
     * occurrence adds more elements. build runs only after endObject, so input that ends early
     * makes the reader throw before build is reached.
     */
    private GetMediaLinkParam readGetMediaLinkParam(JsonReader reader) throws IOException {
      ImmutableGetMediaLinkParam.Builder builder = ImmutableGetMediaLinkParam.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Accepts three shapes. An array has each element read and added in order; JSON null adds
     * nothing; any other value is read as a single element. Example:
     * "etags":{"etag":"a","part_index":1} adds the same one element as
     * "etags":[{"etag":"a","part_index":1}], while "etags":[] adds none.
     */
    private void readInEtags(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          // Each element goes through the PartUploadEtag adapter. If that is
          // PartUploadEtagTypeAdapter, a null element inside the array reaches addEtags as null.
          builder.addEtags(etagsTypeAdapter.read(reader));
        }
        reader.endArray();
      }
      else if (reader.peek() == JsonToken.NULL) {
        // The null token is consumed so the reader stays aligned. The builder is left untouched,
        // exactly as if the key were absent.
        reader.nextNull();
      }
      else {
        builder.addEtags(etagsTypeAdapter.read(reader));
      }
    }

    /**
     * JSON null leaves is_cover_img unset. Any other token is handed to the Boolean adapter from
     * gson, so any custom Boolean handling registered on that Gson applies to this field.
     */
    private void readInIs_cover_img(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_cover_img(is_cover_imgTypeAdapter.read(reader));
      }
    }

    /**
     * media_type is an optional Integer here, read through gson's Integer adapter. AddMediaParam
     * instead reads a field of the same name as a required int with nextInt.
     */
    private void readInMedia_type(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.media_type(media_typeTypeAdapter.read(reader));
      }
    }

    /**
     * nextString also accepts an unquoted number and returns its text, so "ref_id": 42 sets the
     * string "42". A boolean, object or array value makes it throw.
     */
    private void readInRef_id(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.ref_id(reader.nextString());
      }
    }

    /**
     * Same rule as ref_id: null is consumed and the attribute stays unset, and a number is kept as
     * its decimal text.
     */
    private void readInRef_internal_id(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.ref_internal_id(reader.nextString());
      }
    }

    /**
     * There is no null check because success is required. nextBoolean throws IllegalStateException
     * when the value is null, a string or anything other than true or false, and that aborts the
     * whole read.
     */
    private void readInSuccess(JsonReader reader, ImmutableGetMediaLinkParam.Builder builder) throws IOException {
      builder.success(reader.nextBoolean());
    }

    /**
     * Writes keys in a fixed order that need not match the input order, since the readers here do
     * not depend on order. etags and success are written unconditionally. Each of the four
     * optional fields is written when non-null. When it is null, it appears as an explicit null
     * only if the writer has serializeNulls on; otherwise the key is left out.
     */
    private void writeGetMediaLinkParam(JsonWriter writer, GetMediaLinkParam instance) throws IOException {
      writer.beginObject();
      List<PartUploadEtag> etagsTypeValue = instance.etags();
      writer.name("etags");
      // An empty list still produces "etags":[], so this key appears in every object written,
      // unlike the optional keys below.
      writer.beginArray();
      for (PartUploadEtag value : etagsTypeValue) {
        etagsTypeAdapter.write(writer, value);
      }
      writer.endArray();
      writer.name("success");
      // success is passed straight to the writer without a null check, matching the required read
      // in readInSuccess.
      writer.value(instance.success());
      Boolean is_cover_imgTypeValue = instance.is_cover_img();
      // Example: with serializeNulls off, an instance with is_cover_img null and media_type 2
      // writes no is_cover_img key but does write "media_type":2. With serializeNulls on, it
      // writes "is_cover_img":null as well.
      if (is_cover_imgTypeValue != null) {
        writer.name("is_cover_img");
        is_cover_imgTypeAdapter.write(writer, is_cover_imgTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_cover_img");
        writer.nullValue();
      }

      String ref_internal_idTypeValue = instance.ref_internal_id();
      if (ref_internal_idTypeValue != null) {
        writer.name("ref_internal_id");
        writer.value(ref_internal_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("ref_internal_id");
        writer.nullValue();
      }

      // ref_id is written after ref_internal_id, the reverse of their order in the dispatch
      // switch; output order is fixed here and independent of how keys were read.
      String ref_idTypeValue = instance.ref_id();
      if (ref_idTypeValue != null) {
        writer.name("ref_id");
        writer.value(ref_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("ref_id");
        writer.nullValue();
      }

      Integer media_typeTypeValue = instance.media_type();
      if (media_typeTypeValue != null) {
        writer.name("media_type");
        media_typeTypeAdapter.write(writer, media_typeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("media_type");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public GetMediaLinkParam read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readGetMediaLinkParam(reader);
    }

    @Override
    public void write(JsonWriter writer, GetMediaLinkParam instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeGetMediaLinkParam(writer, instance);
    }
  }

  /**
   * All three counts are required integers read straight from the reader. The adapter needs no
   * nested adapters, so its constructor ignores gson.
   */
  private static class UserDashboardOverviewTypeAdapter extends TypeAdapter<UserDashboardOverview> {

    UserDashboardOverviewTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return UserDashboardOverview.class == type.getRawType()
          || ImmutableUserDashboardOverview.class == type.getRawType();
    }

    /**
     * fans_count and following_count share the 'f' case. Any other key is skipped, including one
     * that merely begins with 'f' or 'g'.
     */
    private void eachAttribute(JsonReader reader, ImmutableUserDashboardOverview.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'f': {
        if ("fans_count".equals(attributeName)) {
          readInFans_count(reader, builder);
          return;
        }
        if ("following_count".equals(attributeName)) {
          readInFollowing_count(reader, builder);
          return;
        }
        break;
      }
      case 'g': {
        if ("get_liked_count".equals(attributeName)) {
          readInGet_liked_count(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * nextInt throws on JSON null, on fractions and on values outside int range, so 1.5 or
     * 3000000000 aborts the read. A quoted number such as "12" is parsed to 12.
     */
    private void readInFans_count(JsonReader reader, ImmutableUserDashboardOverview.Builder builder) throws IOException {
      builder.fans_count(reader.nextInt());
    }

    /**
     * Required like fans_count, with the same nextInt rules for null, fractions and range.
     */
    private void readInFollowing_count(JsonReader reader, ImmutableUserDashboardOverview.Builder builder) throws IOException {
      builder.following_count(reader.nextInt());
    }

    /**
     * Required like fans_count, with the same nextInt rules for null, fractions and range.
     */
    private void readInGet_liked_count(JsonReader reader, ImmutableUserDashboardOverview.Builder builder) throws IOException {
      builder.get_liked_count(reader.nextInt());
    }

    /**
     * Key order does not matter. A repeated key is read again and its later value is passed to the
     * builder after the earlier one.
     */
    private UserDashboardOverview readUserDashboardOverview(JsonReader reader) throws IOException {
      ImmutableUserDashboardOverview.Builder builder = ImmutableUserDashboardOverview.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * All three counts are written without null checks, in a fixed order that matches the setters
     * read above.
     */
    private void writeUserDashboardOverview(JsonWriter writer, UserDashboardOverview instance) throws IOException {
      writer.beginObject();
      writer.name("fans_count");
      writer.value(instance.fans_count());
      writer.name("following_count");
      writer.value(instance.following_count());
      writer.name("get_liked_count");
      writer.value(instance.get_liked_count());
      writer.endObject();
    }

    @Override
    public UserDashboardOverview read(JsonReader reader) throws IOException {
      // Top-level null handling is the same as in the other adapters: consume it and return null.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readUserDashboardOverview(reader);
    }

    @Override
    public void write(JsonWriter writer, UserDashboardOverview instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeUserDashboardOverview(writer, instance);
    }
  }

  /**
   * Reads and writes UserConfigParam. upload_max_size and upload_max_duration are required
   * numbers, and scopes is an optional nested object handled by the UserConfigScopes adapter.
   */
  private static class UserConfigParamTypeAdapter extends TypeAdapter<UserConfigParam> {
    public final UserConfigScopes scopesTypeSample = null;
    /**
     * Obtained from gson in the constructor. When this factory is registered, it is
     * UserConfigScopesTypeAdapter, so a nested scopes object is parsed with that adapter's rules.
     */
    private final TypeAdapter<UserConfigScopes> scopesTypeAdapter;

    UserConfigParamTypeAdapter(Gson gson) {
      this.scopesTypeAdapter = gson.getAdapter(UserConfigScopes.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return UserConfigParam.class == type.getRawType()
          || ImmutableUserConfigParam.class == type.getRawType();
    }

    /**
     * Only three keys are recognised. Both upload_max_ names sit under 'u', and exact equals keeps
     * them apart even though they share a prefix.
     */
    private void eachAttribute(JsonReader reader, ImmutableUserConfigParam.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 's': {
        if ("scopes".equals(attributeName)) {
          readInScopes(reader, builder);
          return;
        }
        break;
      }
      case 'u': {
        if ("upload_max_size".equals(attributeName)) {
          readInUpload_max_size(reader, builder);
          return;
        }
        if ("upload_max_duration".equals(attributeName)) {
          readInUpload_max_duration(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * JSON null leaves scopes unset. Otherwise the whole nested object, including any keys the
     * scopes adapter skips, is consumed by that adapter before control returns here.
     */
    private void readInScopes(JsonReader reader, ImmutableUserConfigParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.scopes(scopesTypeAdapter.read(reader));
      }
    }

    /**
     * Required: nextInt throws on null. The value must fit in int, so a duration above 2147483647
     * aborts the read.
     */
    private void readInUpload_max_duration(JsonReader reader, ImmutableUserConfigParam.Builder builder) throws IOException {
      builder.upload_max_duration(reader.nextInt());
    }

    /**
     * Read with nextLong, so sizes beyond int range are accepted: 3000000000 is kept here, where
     * nextInt would throw. A fraction such as 1.5 or a null still throws.
     */
    private void readInUpload_max_size(JsonReader reader, ImmutableUserConfigParam.Builder builder) throws IOException {
      builder.upload_max_size(reader.nextLong());
    }

    private UserConfigParam readUserConfigParam(JsonReader reader) throws IOException {
      ImmutableUserConfigParam.Builder builder = ImmutableUserConfigParam.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * The two limits are written unconditionally. scopes follows the serializeNulls rule: present
     * when non-null, an explicit null only if the writer serializes nulls, otherwise omitted.
     */
    private void writeUserConfigParam(JsonWriter writer, UserConfigParam instance) throws IOException {
      writer.beginObject();
      writer.name("upload_max_size");
      writer.value(instance.upload_max_size());
      writer.name("upload_max_duration");
      writer.value(instance.upload_max_duration());
      UserConfigScopes scopesTypeValue = instance.scopes();
      if (scopesTypeValue != null) {
        writer.name("scopes");
        scopesTypeAdapter.write(writer, scopesTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("scopes");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public UserConfigParam read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readUserConfigParam(reader);
    }

    @Override
    public void write(JsonWriter writer, UserConfigParam instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeUserConfigParam(writer, instance);
    }
  }

  /**
   * One required string field. The constructor ignores gson because nothing nested is read.
   */
  private static class ReasonTypeAdapter extends TypeAdapter<Reason> {

    ReasonTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return Reason.class == type.getRawType()
          || ImmutableReason.class == type.getRawType();
    }

    /**
     * Only the exact key reason is kept. Every other key, whatever its first letter, is skipped,
     * so extra fields in the input are dropped.
     */
    private void eachAttribute(JsonReader reader, ImmutableReason.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'r': {
        if ("reason".equals(attributeName)) {
          readInReason(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * No null check: nextString throws on JSON null, so a null reason aborts the read. A number is
     * accepted and stored as its text, for example 7 becomes "7".
     */
    private void readInReason(JsonReader reader, ImmutableReason.Builder builder) throws IOException {
      builder.reason(reader.nextString());
    }

    /**
     * Starts a fresh builder for each object, so nothing from a previous read leaks into this one.
     */
    private Reason readReason(JsonReader reader) throws IOException {
      ImmutableReason.Builder builder = ImmutableReason.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * reason is written without a null check, matching the required read.
     */
    private void writeReason(JsonWriter writer, Reason instance) throws IOException {
      writer.beginObject();
      writer.name("reason");
      writer.value(instance.reason());
      writer.endObject();
    }

    @Override
    public Reason read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readReason(reader);
    }

    @Override
    public void write(JsonWriter writer, Reason instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeReason(writer, instance);
    }
  }

  /**
   * Handles UserConfigScopes, all 23 of whose attributes are optional. Every reader checks for
   * null first, and the writer applies the serializeNulls rule to each. Boolean and Integer values
   * go through the adapters gson provides rather than direct reader calls.
   */
  private static class UserConfigScopesTypeAdapter extends TypeAdapter<UserConfigScopes> {
    public final Boolean delete_postTypeSample = null;
    public final Boolean post_review_autopassTypeSample = null;
    public final Boolean select_postTypeSample = null;
    public final Boolean show_allTypeSample = null;
    public final Boolean social_androidTypeSample = null;
    public final Boolean show_recommend_androidTypeSample = null;
    public final Boolean template_adminTypeSample = null;
    public final Boolean template_createTypeSample = null;
    public final Boolean template_list_allTypeSample = null;
    public final Boolean template_list_recommendTypeSample = null;
    public final Boolean template_submitTypeSample = null;
    public final Boolean template_submit_autoTypeSample = null;
    public final Integer upload_max_bitrateTypeSample = null;
    public final Integer upload_max_durationTypeSample = null;
    public final Integer upload_max_resolutionTypeSample = null;
    public final Integer upload_max_sizeTypeSample = null;
    public final Integer upload_max_dailyTypeSample = null;
    public final Integer vn_vlogpublish_scoreTypeSample = null;
    public final Integer vn_templatepublish_scoreTypeSample = null;
    public final Boolean project_shareTypeSample = null;
    public final Boolean template_create_richTypeSample = null;
    public final Boolean template_create_rich_v2TypeSample = null;
    public final Boolean allow_debug_modeTypeSample = null;
    /**
     * One adapter field per attribute, in the same order as the writer emits them. Fields of the
     * same Java type receive whatever gson returns for that class.
     */
    private final TypeAdapter<Boolean> delete_postTypeAdapter;
    private final TypeAdapter<Boolean> post_review_autopassTypeAdapter;
    private final TypeAdapter<Boolean> select_postTypeAdapter;
    private final TypeAdapter<Boolean> show_allTypeAdapter;
    private final TypeAdapter<Boolean> social_androidTypeAdapter;
    private final TypeAdapter<Boolean> show_recommend_androidTypeAdapter;
    private final TypeAdapter<Boolean> template_adminTypeAdapter;
    private final TypeAdapter<Boolean> template_createTypeAdapter;
    private final TypeAdapter<Boolean> template_list_allTypeAdapter;
    private final TypeAdapter<Boolean> template_list_recommendTypeAdapter;
    private final TypeAdapter<Boolean> template_submitTypeAdapter;
    private final TypeAdapter<Boolean> template_submit_autoTypeAdapter;
    private final TypeAdapter<Integer> upload_max_bitrateTypeAdapter;
    private final TypeAdapter<Integer> upload_max_durationTypeAdapter;
    private final TypeAdapter<Integer> upload_max_resolutionTypeAdapter;
    private final TypeAdapter<Integer> upload_max_sizeTypeAdapter;
    private final TypeAdapter<Integer> upload_max_dailyTypeAdapter;
    private final TypeAdapter<Integer> vn_vlogpublish_scoreTypeAdapter;
    private final TypeAdapter<Integer> vn_templatepublish_scoreTypeAdapter;
    private final TypeAdapter<Boolean> project_shareTypeAdapter;
    private final TypeAdapter<Boolean> template_create_richTypeAdapter;
    private final TypeAdapter<Boolean> template_create_rich_v2TypeAdapter;
    private final TypeAdapter<Boolean> allow_debug_modeTypeAdapter;

    /**
     * Fetches 23 adapters, but gson is asked for only two classes, Boolean and Integer. A change
     * to how the Gson instance handles either class therefore changes every field of that type at
     * once.
     */
    UserConfigScopesTypeAdapter(Gson gson) {
      this.delete_postTypeAdapter = gson.getAdapter(Boolean.class);
      this.post_review_autopassTypeAdapter = gson.getAdapter(Boolean.class);
      this.select_postTypeAdapter = gson.getAdapter(Boolean.class);
      this.show_allTypeAdapter = gson.getAdapter(Boolean.class);
      this.social_androidTypeAdapter = gson.getAdapter(Boolean.class);
      this.show_recommend_androidTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_adminTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_createTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_list_allTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_list_recommendTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_submitTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_submit_autoTypeAdapter = gson.getAdapter(Boolean.class);
      this.upload_max_bitrateTypeAdapter = gson.getAdapter(Integer.class);
      this.upload_max_durationTypeAdapter = gson.getAdapter(Integer.class);
      this.upload_max_resolutionTypeAdapter = gson.getAdapter(Integer.class);
      this.upload_max_sizeTypeAdapter = gson.getAdapter(Integer.class);
      this.upload_max_dailyTypeAdapter = gson.getAdapter(Integer.class);
      this.vn_vlogpublish_scoreTypeAdapter = gson.getAdapter(Integer.class);
      this.vn_templatepublish_scoreTypeAdapter = gson.getAdapter(Integer.class);
      this.project_shareTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_create_richTypeAdapter = gson.getAdapter(Boolean.class);
      this.template_create_rich_v2TypeAdapter = gson.getAdapter(Boolean.class);
      this.allow_debug_modeTypeAdapter = gson.getAdapter(Boolean.class);
    }

    /**
     * Matches only UserConfigScopes and ImmutableUserConfigScopes exactly, as the other adapters
     * do for their own types.
     */
    static boolean adapts(TypeToken<?> type) {
      return UserConfigScopes.class == type.getRawType()
          || ImmutableUserConfigScopes.class == type.getRawType();
    }

    /**
     * Dispatches among 23 names grouped by first letter; the 't' group alone holds eight. Matching
     * is exact, so template_create and template_create_rich never collide even though one name is
     * a prefix of the other.
     */
    private void eachAttribute(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'd': {
        if ("delete_post".equals(attributeName)) {
          readInDelete_post(reader, builder);
          return;
        }
        break;
      }
      // project_share shares the 'p' case with post_review_autopass. A new key starting with 'p'
      // must be added inside this block, not as a second 'p' case, which Java would reject as a
      // duplicate label.
      case 'p': {
        if ("post_review_autopass".equals(attributeName)) {
          readInPost_review_autopass(reader, builder);
          return;
        }
        if ("project_share".equals(attributeName)) {
          readInProject_share(reader, builder);
          return;
        }
        break;
      }
      // Four names start with 's'. Each equals test is exact, so show_all and
      // show_recommend_android are told apart by full name, not by prefix.
      case 's': {
        if ("select_post".equals(attributeName)) {
          readInSelect_post(reader, builder);
          return;
        }
        if ("show_all".equals(attributeName)) {
          readInShow_all(reader, builder);
          return;
        }
        if ("social_android".equals(attributeName)) {
          readInSocial_android(reader, builder);
          return;
        }
        if ("show_recommend_android".equals(attributeName)) {
          readInShow_recommend_android(reader, builder);
          return;
        }
        break;
      }
      // The eight template_ names are tested in turn. A near miss such as template_create_rich_v3
      // matches none of them and falls out to skipValue.
      case 't': {
        if ("template_admin".equals(attributeName)) {
          readInTemplate_admin(reader, builder);
          return;
        }
        if ("template_create".equals(attributeName)) {
          readInTemplate_create(reader, builder);
          return;
        }
        if ("template_list_all".equals(attributeName)) {
          readInTemplate_list_all(reader, builder);
          return;
        }
        if ("template_list_recommend".equals(attributeName)) {
          readInTemplate_list_recommend(reader, builder);
          return;
        }
        if ("template_submit".equals(attributeName)) {
          readInTemplate_submit(reader, builder);
          return;
        }
        if ("template_submit_auto".equals(attributeName)) {
          readInTemplate_submit_auto(reader, builder);
          return;
        }
        if ("template_create_rich".equals(attributeName)) {
          readInTemplate_create_rich(reader, builder);
          return;
        }
        if ("template_create_rich_v2".equals(attributeName)) {
          readInTemplate_create_rich_v2(reader, builder);
          return;
        }
        break;
      }
      // The five upload_max_ limits are tested here. Unlike the same-named fields in
      // UserConfigParam, they are all optional Integers.
      case 'u': {
        if ("upload_max_bitrate".equals(attributeName)) {
          readInUpload_max_bitrate(reader, builder);
          return;
        }
        if ("upload_max_duration".equals(attributeName)) {
          readInUpload_max_duration(reader, builder);
          return;
        }
        if ("upload_max_resolution".equals(attributeName)) {
          readInUpload_max_resolution(reader, builder);
          return;
        }
        if ("upload_max_size".equals(attributeName)) {
          readInUpload_max_size(reader, builder);
          return;
        }
        if ("upload_max_daily".equals(attributeName)) {
          readInUpload_max_daily(reader, builder);
          return;
        }
        break;
      }
      // The two score names share 'v' and differ only in their middle segment, and exact equals
      // keeps them apart.
      case 'v': {
        if ("vn_vlogpublish_score".equals(attributeName)) {
          readInVn_vlogpublish_score(reader, builder);
          return;
        }
        if ("vn_templatepublish_score".equals(attributeName)) {
          readInVn_templatepublish_score(reader, builder);
          return;
        }
        break;
      }
      // allow_debug_mode has its own 'a' case. It is the only recognised name with that first
      // letter in this adapter.
      case 'a': {
        if ("allow_debug_mode".equals(attributeName)) {
          readInAllow_debug_mode(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      // Reached for every unrecognised key. The value is consumed whole so the loop in
      // readUserConfigScopes can continue with the next name.
      reader.skipValue();
    }

    /**
     * Same shape as every reader in this adapter. Null is consumed and the flag stays unset;
     * anything else goes to the Boolean adapter from gson.
     */
    private void readInAllow_debug_mode(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.allow_debug_mode(allow_debug_modeTypeAdapter.read(reader));
      }
    }

    /**
     * A JSON null and a missing key both leave the builder untouched, so the two inputs cannot be
     * told apart after the read.
     */
    private void readInDelete_post(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.delete_post(delete_postTypeAdapter.read(reader));
      }
    }

    private void readInPost_review_autopass(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.post_review_autopass(post_review_autopassTypeAdapter.read(reader));
      }
    }

    /**
     * project_share is read through its own Boolean adapter field, although that field holds the
     * same kind of adapter gson returns for all Boolean attributes here.
     */
    private void readInProject_share(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.project_share(project_shareTypeAdapter.read(reader));
      }
    }

    private void readInSelect_post(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.select_post(select_postTypeAdapter.read(reader));
      }
    }

    private void readInShow_all(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.show_all(show_allTypeAdapter.read(reader));
      }
    }

    private void readInShow_recommend_android(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.show_recommend_android(show_recommend_androidTypeAdapter.read(reader));
      }
    }

    private void readInSocial_android(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.social_android(social_androidTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_admin(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_admin(template_adminTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_create(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_create(template_createTypeAdapter.read(reader));
      }
    }

    /**
     * template_create_rich and template_create_rich_v2 are separate attributes with separate
     * readers. A value under one key never sets the other.
     */
    private void readInTemplate_create_rich(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_create_rich(template_create_richTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_create_rich_v2(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_create_rich_v2(template_create_rich_v2TypeAdapter.read(reader));
      }
    }

    private void readInTemplate_list_all(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_list_all(template_list_allTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_list_recommend(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_list_recommend(template_list_recommendTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_submit(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_submit(template_submitTypeAdapter.read(reader));
      }
    }

    private void readInTemplate_submit_auto(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.template_submit_auto(template_submit_autoTypeAdapter.read(reader));
      }
    }

    /**
     * Integer limits are read through gson's Integer adapter. Whether a fraction or an
     * out-of-range number is rejected depends on that adapter.
     */
    private void readInUpload_max_bitrate(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_max_bitrate(upload_max_bitrateTypeAdapter.read(reader));
      }
    }

    private void readInUpload_max_daily(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_max_daily(upload_max_dailyTypeAdapter.read(reader));
      }
    }

    private void readInUpload_max_duration(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_max_duration(upload_max_durationTypeAdapter.read(reader));
      }
    }

    private void readInUpload_max_resolution(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_max_resolution(upload_max_resolutionTypeAdapter.read(reader));
      }
    }

    /**
     * upload_max_size here is an Integer. UserConfigParam reads a key of the same name with
     * nextLong, so the two types can hold different ranges for the same name.
     */
    private void readInUpload_max_size(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_max_size(upload_max_sizeTypeAdapter.read(reader));
      }
    }

    /**
     * Optional score, read like the other Integers. JSON null leaves it unset.
     */
    private void readInVn_templatepublish_score(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.vn_templatepublish_score(vn_templatepublish_scoreTypeAdapter.read(reader));
      }
    }

    private void readInVn_vlogpublish_score(JsonReader reader, ImmutableUserConfigScopes.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.vn_vlogpublish_score(vn_vlogpublish_scoreTypeAdapter.read(reader));
      }
    }

    /**
     * Builds a fresh builder per object. Each present, non-null key sets one attribute, and absent
     * keys simply stay unset.
     */
    private UserConfigScopes readUserConfigScopes(JsonReader reader) throws IOException {
      ImmutableUserConfigScopes.Builder builder = ImmutableUserConfigScopes.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Writes the 23 keys in the order of the adapter fields, each only when non-null unless
     * serializeNulls is on. With serializeNulls off and every attribute null, the output is {}.
     */
    private void writeUserConfigScopes(JsonWriter writer, UserConfigScopes instance) throws IOException {
      writer.beginObject();
      // The same three-way pattern repeats for every attribute: write the value, write an explicit
      // null when the writer serializes nulls, or omit the key.
      Boolean delete_postTypeValue = instance.delete_post();
      if (delete_postTypeValue != null) {
        writer.name("delete_post");
        delete_postTypeAdapter.write(writer, delete_postTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("delete_post");
        writer.nullValue();
      }

      Boolean post_review_autopassTypeValue = instance.post_review_autopass();
      if (post_review_autopassTypeValue != null) {
        writer.name("post_review_autopass");
        post_review_autopassTypeAdapter.write(writer, post_review_autopassTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("post_review_autopass");
        writer.nullValue();
      }

      Boolean select_postTypeValue = instance.select_post();
      if (select_postTypeValue != null) {
        writer.name("select_post");
        select_postTypeAdapter.write(writer, select_postTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("select_post");
        writer.nullValue();
      }

      Boolean show_allTypeValue = instance.show_all();
      if (show_allTypeValue != null) {
        writer.name("show_all");
        show_allTypeAdapter.write(writer, show_allTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("show_all");
        writer.nullValue();
      }

      Boolean social_androidTypeValue = instance.social_android();
      if (social_androidTypeValue != null) {
        writer.name("social_android");
        social_androidTypeAdapter.write(writer, social_androidTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("social_android");
        writer.nullValue();
      }

      Boolean show_recommend_androidTypeValue = instance.show_recommend_android();
      if (show_recommend_androidTypeValue != null) {
        writer.name("show_recommend_android");
        show_recommend_androidTypeAdapter.write(writer, show_recommend_androidTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("show_recommend_android");
        writer.nullValue();
      }

      Boolean template_adminTypeValue = instance.template_admin();
      if (template_adminTypeValue != null) {
        writer.name("template_admin");
        template_adminTypeAdapter.write(writer, template_adminTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_admin");
        writer.nullValue();
      }

      Boolean template_createTypeValue = instance.template_create();
      if (template_createTypeValue != null) {
        writer.name("template_create");
        template_createTypeAdapter.write(writer, template_createTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_create");
        writer.nullValue();
      }

      Boolean template_list_allTypeValue = instance.template_list_all();
      if (template_list_allTypeValue != null) {
        writer.name("template_list_all");
        template_list_allTypeAdapter.write(writer, template_list_allTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_list_all");
        writer.nullValue();
      }

      Boolean template_list_recommendTypeValue = instance.template_list_recommend();
      if (template_list_recommendTypeValue != null) {
        writer.name("template_list_recommend");
        template_list_recommendTypeAdapter.write(writer, template_list_recommendTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_list_recommend");
        writer.nullValue();
      }

      Boolean template_submitTypeValue = instance.template_submit();
      if (template_submitTypeValue != null) {
        writer.name("template_submit");
        template_submitTypeAdapter.write(writer, template_submitTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_submit");
        writer.nullValue();
      }

      Boolean template_submit_autoTypeValue = instance.template_submit_auto();
      if (template_submit_autoTypeValue != null) {
        writer.name("template_submit_auto");
        template_submit_autoTypeAdapter.write(writer, template_submit_autoTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_submit_auto");
        writer.nullValue();
      }

      // From here the seven Integer values follow, written with gson's Integer adapter. The
      // Boolean flags resume at project_share.
      Integer upload_max_bitrateTypeValue = instance.upload_max_bitrate();
      if (upload_max_bitrateTypeValue != null) {
        writer.name("upload_max_bitrate");
        upload_max_bitrateTypeAdapter.write(writer, upload_max_bitrateTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_max_bitrate");
        writer.nullValue();
      }

      Integer upload_max_durationTypeValue = instance.upload_max_duration();
      if (upload_max_durationTypeValue != null) {
        writer.name("upload_max_duration");
        upload_max_durationTypeAdapter.write(writer, upload_max_durationTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_max_duration");
        writer.nullValue();
      }

      Integer upload_max_resolutionTypeValue = instance.upload_max_resolution();
      if (upload_max_resolutionTypeValue != null) {
        writer.name("upload_max_resolution");
        upload_max_resolutionTypeAdapter.write(writer, upload_max_resolutionTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_max_resolution");
        writer.nullValue();
      }

      Integer upload_max_sizeTypeValue = instance.upload_max_size();
      if (upload_max_sizeTypeValue != null) {
        writer.name("upload_max_size");
        upload_max_sizeTypeAdapter.write(writer, upload_max_sizeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_max_size");
        writer.nullValue();
      }

      Integer upload_max_dailyTypeValue = instance.upload_max_daily();
      if (upload_max_dailyTypeValue != null) {
        writer.name("upload_max_daily");
        upload_max_dailyTypeAdapter.write(writer, upload_max_dailyTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_max_daily");
        writer.nullValue();
      }

      Integer vn_vlogpublish_scoreTypeValue = instance.vn_vlogpublish_score();
      if (vn_vlogpublish_scoreTypeValue != null) {
        writer.name("vn_vlogpublish_score");
        vn_vlogpublish_scoreTypeAdapter.write(writer, vn_vlogpublish_scoreTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("vn_vlogpublish_score");
        writer.nullValue();
      }

      Integer vn_templatepublish_scoreTypeValue = instance.vn_templatepublish_score();
      if (vn_templatepublish_scoreTypeValue != null) {
        writer.name("vn_templatepublish_score");
        vn_templatepublish_scoreTypeAdapter.write(writer, vn_templatepublish_scoreTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("vn_templatepublish_score");
        writer.nullValue();
      }

      Boolean project_shareTypeValue = instance.project_share();
      if (project_shareTypeValue != null) {
        writer.name("project_share");
        project_shareTypeAdapter.write(writer, project_shareTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("project_share");
        writer.nullValue();
      }

      Boolean template_create_richTypeValue = instance.template_create_rich();
      if (template_create_richTypeValue != null) {
        writer.name("template_create_rich");
        template_create_richTypeAdapter.write(writer, template_create_richTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_create_rich");
        writer.nullValue();
      }

      Boolean template_create_rich_v2TypeValue = instance.template_create_rich_v2();
      if (template_create_rich_v2TypeValue != null) {
        writer.name("template_create_rich_v2");
        template_create_rich_v2TypeAdapter.write(writer, template_create_rich_v2TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("template_create_rich_v2");
        writer.nullValue();
      }

      // allow_debug_mode is written last, so a reader depending on key order would see it after
      // the template flags. The readers in this document accept any order.
      Boolean allow_debug_modeTypeValue = instance.allow_debug_mode();
      if (allow_debug_modeTypeValue != null) {
        writer.name("allow_debug_mode");
        allow_debug_modeTypeAdapter.write(writer, allow_debug_modeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("allow_debug_mode");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public UserConfigScopes read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null, so a "scopes":null inside UserConfigParam
      // could also arrive here if readInScopes did not check first.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readUserConfigScopes(reader);
    }

    @Override
    public void write(JsonWriter writer, UserConfigScopes instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeUserConfigScopes(writer, instance);
    }
  }

  /**
   * Exactly three optional string properties. Keys other than these three are discarded on read,
   * so any further form fields in the input are lost by a read followed by a write.
   */
  private static class AddMediaResponseFormDataTypeAdapter extends TypeAdapter<AddMediaResponseFormData> {

    AddMediaResponseFormDataTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return AddMediaResponseFormData.class == type.getRawType()
          || ImmutableAddMediaResponseFormData.class == type.getRawType();
    }

    /**
     * Only additionalProp1, additionalProp2 and additionalProp3 are recognised, all under 'a'.
     * Other names, including additionalProp4, are skipped.
     */
    private void eachAttribute(JsonReader reader, ImmutableAddMediaResponseFormData.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'a': {
        if ("additionalProp1".equals(attributeName)) {
          readInAdditionalProp1(reader, builder);
          return;
        }
        if ("additionalProp2".equals(attributeName)) {
          readInAdditionalProp2(reader, builder);
          return;
        }
        if ("additionalProp3".equals(attributeName)) {
          readInAdditionalProp3(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    private AddMediaResponseFormData readAddMediaResponseFormData(JsonReader reader) throws IOException {
      ImmutableAddMediaResponseFormData.Builder builder = ImmutableAddMediaResponseFormData.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Null leaves the property unset. nextString accepts a string or a number, so
     * "additionalProp1": 5 becomes "5"; a boolean, object or array throws.
     */
    private void readInAdditionalProp1(JsonReader reader, ImmutableAddMediaResponseFormData.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.additionalProp1(reader.nextString());
      }
    }

    /**
     * Same rule as additionalProp1: null is consumed, numbers become their text.
     */
    private void readInAdditionalProp2(JsonReader reader, ImmutableAddMediaResponseFormData.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.additionalProp2(reader.nextString());
      }
    }

    /**
     * Same rule as additionalProp1: null is consumed, numbers become their text.
     */
    private void readInAdditionalProp3(JsonReader reader, ImmutableAddMediaResponseFormData.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.additionalProp3(reader.nextString());
      }
    }

    /**
     * Writes the three properties in numeric order. Each follows the serializeNulls rule, so an
     * instance with all three null is written as {} when nulls are not serialized.
     */
    private void writeAddMediaResponseFormData(JsonWriter writer, AddMediaResponseFormData instance) throws IOException {
      writer.beginObject();
      String additionalProp1TypeValue = instance.additionalProp1();
      if (additionalProp1TypeValue != null) {
        writer.name("additionalProp1");
        writer.value(additionalProp1TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("additionalProp1");
        writer.nullValue();
      }

      String additionalProp2TypeValue = instance.additionalProp2();
      if (additionalProp2TypeValue != null) {
        writer.name("additionalProp2");
        writer.value(additionalProp2TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("additionalProp2");
        writer.nullValue();
      }

      String additionalProp3TypeValue = instance.additionalProp3();
      if (additionalProp3TypeValue != null) {
        writer.name("additionalProp3");
        writer.value(additionalProp3TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("additionalProp3");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public AddMediaResponseFormData read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readAddMediaResponseFormData(reader);
    }

    @Override
    public void write(JsonWriter writer, AddMediaResponseFormData instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeAddMediaResponseFormData(writer, instance);
    }
  }

  /**
   * Reads and writes AddMediaMultiPartInfo: an optional JSON object of endpoints kept as a raw
   * tree, and an optional upload_id string.
   */
  private static class AddMediaMultiPartInfoTypeAdapter extends TypeAdapter<AddMediaMultiPartInfo> {
    public final JsonObject multipart_upload_endpointsTypeSample = null;
    /**
     * Uses gson's adapter for JsonObject, so the endpoints object is kept as an untyped JSON tree.
     * Its keys and nesting are not interpreted here and are written back through the same adapter.
     */
    private final TypeAdapter<JsonObject> multipart_upload_endpointsTypeAdapter;

    /**
     * Only the JsonObject adapter is needed; upload_id is read directly with nextString.
     */
    AddMediaMultiPartInfoTypeAdapter(Gson gson) {
      this.multipart_upload_endpointsTypeAdapter = gson.getAdapter(JsonObject.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return AddMediaMultiPartInfo.class == type.getRawType()
          || ImmutableAddMediaMultiPartInfo.class == type.getRawType();
    }

    /**
     * multipart_upload_endpoints and upload_id start with different letters, so each case holds a
     * single equals test.
     */
    private void eachAttribute(JsonReader reader, ImmutableAddMediaMultiPartInfo.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'm': {
        if ("multipart_upload_endpoints".equals(attributeName)) {
          readInMultipart_upload_endpoints(reader, builder);
          return;
        }
        break;
      }
      case 'u': {
        if ("upload_id".equals(attributeName)) {
          readInUpload_id(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    private AddMediaMultiPartInfo readAddMediaMultiPartInfo(JsonReader reader) throws IOException {
      ImmutableAddMediaMultiPartInfo.Builder builder = ImmutableAddMediaMultiPartInfo.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * JSON null leaves the endpoints unset rather than storing a JSON null element. Any other
     * token is passed to the JsonObject adapter, which must find an object there.
     */
    private void readInMultipart_upload_endpoints(JsonReader reader, ImmutableAddMediaMultiPartInfo.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.multipart_upload_endpoints(multipart_upload_endpointsTypeAdapter.read(reader));
      }
    }

    /**
     * nextString accepts a string or a number, so a numeric upload_id such as 12345 is stored as
     * "12345".
     */
    private void readInUpload_id(JsonReader reader, ImmutableAddMediaMultiPartInfo.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_id(reader.nextString());
      }
    }

    /**
     * Both fields are optional and follow the serializeNulls rule. The endpoints tree is written
     * back by the same JsonObject adapter that read it.
     */
    private void writeAddMediaMultiPartInfo(JsonWriter writer, AddMediaMultiPartInfo instance) throws IOException {
      writer.beginObject();
      JsonObject multipart_upload_endpointsTypeValue = instance.multipart_upload_endpoints();
      if (multipart_upload_endpointsTypeValue != null) {
        writer.name("multipart_upload_endpoints");
        multipart_upload_endpointsTypeAdapter.write(writer, multipart_upload_endpointsTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("multipart_upload_endpoints");
        writer.nullValue();
      }

      String upload_idTypeValue = instance.upload_id();
      if (upload_idTypeValue != null) {
        writer.name("upload_id");
        writer.value(upload_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_id");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public AddMediaMultiPartInfo read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readAddMediaMultiPartInfo(reader);
    }

    @Override
    public void write(JsonWriter writer, AddMediaMultiPartInfo instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeAddMediaMultiPartInfo(writer, instance);
    }
  }

  /**
   * Reads and writes FRVUserResponse: a list of FRVUser values and an optional PageInfo from
   * another package, both through adapters obtained from gson.
   */
  private static class FRVUserResponseTypeAdapter extends TypeAdapter<FRVUserResponse> {
    public final FRVUser listTypeSample = null;
    public final PageInfo page_infoTypeSample = null;
    /**
     * Used for every element of list. With this factory registered it is FRVUserTypeAdapter, which
     * in turn asks gson for the AvatarParam adapter.
     */
    private final TypeAdapter<FRVUser> listTypeAdapter;
    private final TypeAdapter<PageInfo> page_infoTypeAdapter;

    /**
     * PageInfo is not one of the types handled by create, so its adapter comes from whatever the
     * Gson instance has for that class.
     */
    FRVUserResponseTypeAdapter(Gson gson) {
      this.listTypeAdapter = gson.getAdapter(FRVUser.class);
      this.page_infoTypeAdapter = gson.getAdapter(PageInfo.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return FRVUserResponse.class == type.getRawType()
          || ImmutableFRVUserResponse.class == type.getRawType();
    }

    /**
     * Only list and page_info are recognised. Keys such as total or items are skipped with their
     * whole value.
     */
    private void eachAttribute(JsonReader reader, ImmutableFRVUserResponse.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'l': {
        if ("list".equals(attributeName)) {
          readInList(reader, builder);
          return;
        }
        break;
      }
      case 'p': {
        if ("page_info".equals(attributeName)) {
          readInPage_info(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * A repeated list key adds its elements after the earlier ones, while a repeated page_info
     * passes the later value to the builder after the first.
     */
    private FRVUserResponse readFRVUserResponse(JsonReader reader) throws IOException {
      ImmutableFRVUserResponse.Builder builder = ImmutableFRVUserResponse.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Accepts an array, JSON null, or a single value. Example:
     * "list":{"user_id":1,"username":"a","nickname":"b","avatar":{"size_default":"x"}} adds one
     * user, the same as wrapping it in [ ]. "list":null adds nothing.
     */
    private void readInList(JsonReader reader, ImmutableFRVUserResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addList(listTypeAdapter.read(reader));
        }
        reader.endArray();
      }
      else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        // A lone object is treated as a one-element list rather than failing, so input that sends
        // one user without brackets still reads.
        builder.addList(listTypeAdapter.read(reader));
      }
    }

    /**
     * JSON null leaves page_info unset. Otherwise the PageInfo adapter from gson consumes the
     * nested value.
     */
    private void readInPage_info(JsonReader reader, ImmutableFRVUserResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.page_info(page_infoTypeAdapter.read(reader));
      }
    }

    /**
     * list is always written as an array, even when empty. page_info follows the serializeNulls
     * rule.
     */
    private void writeFRVUserResponse(JsonWriter writer, FRVUserResponse instance) throws IOException {
      writer.beginObject();
      List<FRVUser> listTypeValue = instance.list();
      writer.name("list");
      writer.beginArray();
      // Each element is written through the FRVUser adapter, in list order, so reading the output
      // back yields the same order.
      for (FRVUser value : listTypeValue) {
        listTypeAdapter.write(writer, value);
      }
      writer.endArray();
      PageInfo page_infoTypeValue = instance.page_info();
      if (page_infoTypeValue != null) {
        writer.name("page_info");
        page_infoTypeAdapter.write(writer, page_infoTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("page_info");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public FRVUserResponse read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readFRVUserResponse(reader);
    }

    @Override
    public void write(JsonWriter writer, FRVUserResponse instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeFRVUserResponse(writer, instance);
    }
  }

  /**
   * Reads and writes FRVUser. user_id, username and nickname are read directly with no null check,
   * and avatar is read through its adapter with no null check here. item_id, gender, follow_num,
   * fans_num, is_mutual and is_followed are optional.
   */
  private static class FRVUserTypeAdapter extends TypeAdapter<FRVUser> {
    public final Integer item_idTypeSample = null;
    public final AvatarParam avatarTypeSample = null;
    public final Integer follow_numTypeSample = null;
    public final Integer fans_numTypeSample = null;
    public final Integer is_mutualTypeSample = null;
    public final Boolean is_followedTypeSample = null;
    private final TypeAdapter<Integer> item_idTypeAdapter;
    private final TypeAdapter<AvatarParam> avatarTypeAdapter;
    private final TypeAdapter<Integer> follow_numTypeAdapter;
    private final TypeAdapter<Integer> fans_numTypeAdapter;
    private final TypeAdapter<Integer> is_mutualTypeAdapter;
    private final TypeAdapter<Boolean> is_followedTypeAdapter;

    /**
     * is_mutual is fetched as an Integer adapter while is_followed is a Boolean adapter, so the
     * two relationship fields accept different JSON types.
     */
    FRVUserTypeAdapter(Gson gson) {
      this.item_idTypeAdapter = gson.getAdapter(Integer.class);
      this.avatarTypeAdapter = gson.getAdapter(AvatarParam.class);
      this.follow_numTypeAdapter = gson.getAdapter(Integer.class);
      this.fans_numTypeAdapter = gson.getAdapter(Integer.class);
      this.is_mutualTypeAdapter = gson.getAdapter(Integer.class);
      this.is_followedTypeAdapter = gson.getAdapter(Boolean.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return FRVUser.class == type.getRawType()
          || ImmutableFRVUser.class == type.getRawType();
    }

    /**
     * Nine names in six first-letter groups. The 'i' group holds item_id, is_mutual and
     * is_followed, and 'u' holds user_id and username; exact equals keeps username apart from
     * user_id.
     */
    private void eachAttribute(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'i': {
        if ("item_id".equals(attributeName)) {
          readInItem_id(reader, builder);
          return;
        }
        if ("is_mutual".equals(attributeName)) {
          readInIs_mutual(reader, builder);
          return;
        }
        if ("is_followed".equals(attributeName)) {
          readInIs_followed(reader, builder);
          return;
        }
        break;
      }
      case 'u': {
        if ("user_id".equals(attributeName)) {
          readInUser_id(reader, builder);
          return;
        }
        if ("username".equals(attributeName)) {
          readInUsername(reader, builder);
          return;
        }
        break;
      }
      case 'n': {
        if ("nickname".equals(attributeName)) {
          readInNickname(reader, builder);
          return;
        }
        break;
      }
      case 'g': {
        if ("gender".equals(attributeName)) {
          readInGender(reader, builder);
          return;
        }
        break;
      }
      case 'a': {
        if ("avatar".equals(attributeName)) {
          readInAvatar(reader, builder);
          return;
        }
        break;
      }
      case 'f': {
        if ("follow_num".equals(attributeName)) {
          readInFollow_num(reader, builder);
          return;
        }
        if ("fans_num".equals(attributeName)) {
          readInFans_num(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      // Any other key, for example one carrying extra profile data, is skipped whole.
      reader.skipValue();
    }

    /**
     * Starts a fresh builder for each user, so values never carry over between elements of an
     * FRVUserResponse list.
     */
    private FRVUser readFRVUser(JsonReader reader) throws IOException {
      ImmutableFRVUser.Builder builder = ImmutableFRVUser.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * There is no null check here. The token goes straight to the AvatarParam adapter, and when
     * that is AvatarParamTypeAdapter a JSON null comes back as null, so builder.avatar may be
     * called with null.
     */
    private void readInAvatar(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      builder.avatar(avatarTypeAdapter.read(reader));
    }

    private void readInFans_num(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.fans_num(fans_numTypeAdapter.read(reader));
      }
    }

    private void readInFollow_num(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.follow_num(follow_numTypeAdapter.read(reader));
      }
    }

    /**
     * gender is a String in FRVUser, read with nextString, so a numeric gender such as 1 is stored
     * as "1". SetUserProfileParam reads gender as an Integer instead.
     */
    private void readInGender(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.gender(reader.nextString());
      }
    }

    private void readInIs_followed(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_followed(is_followedTypeAdapter.read(reader));
      }
    }

    /**
     * Read through the Integer adapter. JSON null leaves is_mutual unset.
     */
    private void readInIs_mutual(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_mutual(is_mutualTypeAdapter.read(reader));
      }
    }

    /**
     * Optional Integer. JSON null leaves item_id unset.
     */
    private void readInItem_id(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.item_id(item_idTypeAdapter.read(reader));
      }
    }

    /**
     * Required: nextString throws on JSON null, and that aborts the read of this user and of any
     * list containing it.
     */
    private void readInNickname(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      builder.nickname(reader.nextString());
    }

    /**
     * Required: nextInt throws on null, on fractions and on values outside int range, for example
     * 3000000000.
     */
    private void readInUser_id(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      builder.user_id(reader.nextInt());
    }

    /**
     * Required string: nextString throws on JSON null, and numbers are stored as their text.
     */
    private void readInUsername(JsonReader reader, ImmutableFRVUser.Builder builder) throws IOException {
      builder.username(reader.nextString());
    }

    /**
     * Writes item_id first, then the four required fields without null checks, then the remaining
     * optional fields under the serializeNulls rule.
     */
    private void writeFRVUser(JsonWriter writer, FRVUser instance) throws IOException {
      writer.beginObject();
      Integer item_idTypeValue = instance.item_id();
      if (item_idTypeValue != null) {
        writer.name("item_id");
        item_idTypeAdapter.write(writer, item_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("item_id");
        writer.nullValue();
      }

      writer.name("user_id");
      writer.value(instance.user_id());
      writer.name("username");
      writer.value(instance.username());
      writer.name("nickname");
      writer.value(instance.nickname());
      String genderTypeValue = instance.gender();
      if (genderTypeValue != null) {
        writer.name("gender");
        writer.value(genderTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("gender");
        writer.nullValue();
      }

      // avatar is written through its adapter without a null check here. When that adapter is
      // AvatarParamTypeAdapter, a null avatar produces a JSON null value under this name.
      writer.name("avatar");
      avatarTypeAdapter.write(writer, instance.avatar());
      Integer follow_numTypeValue = instance.follow_num();
      if (follow_numTypeValue != null) {
        writer.name("follow_num");
        follow_numTypeAdapter.write(writer, follow_numTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("follow_num");
        writer.nullValue();
      }

      Integer fans_numTypeValue = instance.fans_num();
      if (fans_numTypeValue != null) {
        writer.name("fans_num");
        fans_numTypeAdapter.write(writer, fans_numTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("fans_num");
        writer.nullValue();
      }

      Integer is_mutualTypeValue = instance.is_mutual();
      if (is_mutualTypeValue != null) {
        writer.name("is_mutual");
        is_mutualTypeAdapter.write(writer, is_mutualTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_mutual");
        writer.nullValue();
      }

      Boolean is_followedTypeValue = instance.is_followed();
      if (is_followedTypeValue != null) {
        writer.name("is_followed");
        is_followedTypeAdapter.write(writer, is_followedTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_followed");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public FRVUser read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null. Inside a list this is how a null element
      // becomes a null list entry.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readFRVUser(reader);
    }

    @Override
    public void write(JsonWriter writer, FRVUser instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeFRVUser(writer, instance);
    }
  }

  /**
   * Reads and writes SetUserProfileParam, all eleven of whose attributes are optional. gender is
   * an Integer read through gson's adapter; the other ten are strings read with nextString.
   */
  private static class SetUserProfileParamTypeAdapter extends TypeAdapter<SetUserProfileParam> {
    public final Integer genderTypeSample = null;
    private final TypeAdapter<Integer> genderTypeAdapter;

    /**
     * Only gender needs an adapter from gson; every other attribute is a string read directly.
     */
    SetUserProfileParamTypeAdapter(Gson gson) {
      this.genderTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return SetUserProfileParam.class == type.getRawType()
          || ImmutableSetUserProfileParam.class == type.getRawType();
    }

    /**
     * Eleven names in nine groups. wechat, weibo and work share 'w' and are separated by exact
     * equals.
     */
    private void eachAttribute(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'w': {
        if ("wechat".equals(attributeName)) {
          readInWechat(reader, builder);
          return;
        }
        if ("weibo".equals(attributeName)) {
          readInWeibo(reader, builder);
          return;
        }
        if ("work".equals(attributeName)) {
          readInWork(reader, builder);
          return;
        }
        break;
      }
      case 't': {
        if ("tools".equals(attributeName)) {
          readInTools(reader, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("interests".equals(attributeName)) {
          readInInterests(reader, builder);
          return;
        }
        break;
      }
      case 'c': {
        if ("cameras".equals(attributeName)) {
          readInCameras(reader, builder);
          return;
        }
        break;
      }
      case 'g': {
        if ("gender".equals(attributeName)) {
          readInGender(reader, builder);
          return;
        }
        break;
      }
      case 'b': {
        if ("bio".equals(attributeName)) {
          readInBio(reader, builder);
          return;
        }
        break;
      }
      case 'a': {
        if ("age".equals(attributeName)) {
          readInAge(reader, builder);
          return;
        }
        break;
      }
      case 'n': {
        if ("nickname".equals(attributeName)) {
          readInNickname(reader, builder);
          return;
        }
        break;
      }
      case 'l': {
        if ("location".equals(attributeName)) {
          readInLocation(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      // Every unrecognised key is skipped, so a partial profile with extra fields still reads.
      reader.skipValue();
    }

    /**
     * age is a string, so "age": 25 is stored as "25" via nextString. JSON null leaves it unset.
     */
    private void readInAge(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.age(reader.nextString());
      }
    }

    /**
     * Null leaves bio unset. A number is stored as its text, and an object or array throws.
     */
    private void readInBio(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.bio(reader.nextString());
      }
    }

    /**
     * cameras is a single string, not a list. An array value makes nextString throw.
     */
    private void readInCameras(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.cameras(reader.nextString());
      }
    }

    /**
     * gender here is an Integer, read through gson's Integer adapter. FRVUser stores gender as a
     * String.
     */
    private void readInGender(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.gender(genderTypeAdapter.read(reader));
      }
    }

    /**
     * interests is a single string; an array value makes nextString throw.
     */
    private void readInInterests(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.interests(reader.nextString());
      }
    }

    private void readInLocation(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.location(reader.nextString());
      }
    }

    private void readInNickname(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.nickname(reader.nextString());
      }
    }

    /**
     * tools is a single string, read like the other profile text fields.
     */
    private void readInTools(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.tools(reader.nextString());
      }
    }

    private void readInWechat(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.wechat(reader.nextString());
      }
    }

    private void readInWeibo(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.weibo(reader.nextString());
      }
    }

    private void readInWork(JsonReader reader, ImmutableSetUserProfileParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.work(reader.nextString());
      }
    }

    /**
     * Collects whichever profile fields are present. Absent or null fields stay unset on the
     * builder.
     */
    private SetUserProfileParam readSetUserProfileParam(JsonReader reader) throws IOException {
      ImmutableSetUserProfileParam.Builder builder = ImmutableSetUserProfileParam.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Writes the ten strings in alphabetical order and then gender, each under the serializeNulls
     * rule. With nulls not serialized, only the fields that were set appear.
     */
    private void writeSetUserProfileParam(JsonWriter writer, SetUserProfileParam instance) throws IOException {
      writer.beginObject();
      String ageTypeValue = instance.age();
      if (ageTypeValue != null) {
        writer.name("age");
        writer.value(ageTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("age");
        writer.nullValue();
      }

      String bioTypeValue = instance.bio();
      if (bioTypeValue != null) {
        writer.name("bio");
        writer.value(bioTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("bio");
        writer.nullValue();
      }

      String camerasTypeValue = instance.cameras();
      if (camerasTypeValue != null) {
        writer.name("cameras");
        writer.value(camerasTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("cameras");
        writer.nullValue();
      }

      String interestsTypeValue = instance.interests();
      if (interestsTypeValue != null) {
        writer.name("interests");
        writer.value(interestsTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("interests");
        writer.nullValue();
      }

      String locationTypeValue = instance.location();
      if (locationTypeValue != null) {
        writer.name("location");
        writer.value(locationTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("location");
        writer.nullValue();
      }

      String nicknameTypeValue = instance.nickname();
      if (nicknameTypeValue != null) {
        writer.name("nickname");
        writer.value(nicknameTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("nickname");
        writer.nullValue();
      }

      String toolsTypeValue = instance.tools();
      if (toolsTypeValue != null) {
        writer.name("tools");
        writer.value(toolsTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("tools");
        writer.nullValue();
      }

      String wechatTypeValue = instance.wechat();
      if (wechatTypeValue != null) {
        writer.name("wechat");
        writer.value(wechatTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("wechat");
        writer.nullValue();
      }

      String weiboTypeValue = instance.weibo();
      if (weiboTypeValue != null) {
        writer.name("weibo");
        writer.value(weiboTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("weibo");
        writer.nullValue();
      }

      String workTypeValue = instance.work();
      if (workTypeValue != null) {
        writer.name("work");
        writer.value(workTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("work");
        writer.nullValue();
      }

      // gender is written last, through the Integer adapter.
      Integer genderTypeValue = instance.gender();
      if (genderTypeValue != null) {
        writer.name("gender");
        genderTypeAdapter.write(writer, genderTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("gender");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public SetUserProfileParam read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readSetUserProfileParam(reader);
    }

    @Override
    public void write(JsonWriter writer, SetUserProfileParam instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeSetUserProfileParam(writer, instance);
    }
  }

  /**
   * Reads and writes AddMediaParam. media_create_at and media_type are required and read directly.
   * The other fifteen attributes are optional, the sizes as Longs and the dimensions and types as
   * Integers, through gson's adapters.
   */
  private static class AddMediaParamTypeAdapter extends TypeAdapter<AddMediaParam> {
    public final Long file_sizeTypeSample = null;
    public final Boolean is_multipartTypeSample = null;
    public final Boolean is_cover_imgTypeSample = null;
    public final Long multipart_sizeTypeSample = null;
    public final Integer pixel_heightTypeSample = null;
    public final Integer pixel_widthTypeSample = null;
    public final Integer rotationTypeSample = null;
    public final Long cover_sizeTypeSample = null;
    public final Boolean is_footageTypeSample = null;
    public final Integer resourceLibraryTypeTypeSample = null;
    private final TypeAdapter<Long> file_sizeTypeAdapter;
    private final TypeAdapter<Boolean> is_multipartTypeAdapter;
    private final TypeAdapter<Boolean> is_cover_imgTypeAdapter;
    private final TypeAdapter<Long> multipart_sizeTypeAdapter;
    private final TypeAdapter<Integer> pixel_heightTypeAdapter;
    private final TypeAdapter<Integer> pixel_widthTypeAdapter;
    private final TypeAdapter<Integer> rotationTypeAdapter;
    private final TypeAdapter<Long> cover_sizeTypeAdapter;
    private final TypeAdapter<Boolean> is_footageTypeAdapter;
    private final TypeAdapter<Integer> resourceLibraryTypeTypeAdapter;

    /**
     * file_size, multipart_size and cover_size get Long adapters, so byte counts beyond int range
     * survive a read. Pixel sizes, rotation and resourceLibraryType use Integer adapters.
     */
    AddMediaParamTypeAdapter(Gson gson) {
      this.file_sizeTypeAdapter = gson.getAdapter(Long.class);
      this.is_multipartTypeAdapter = gson.getAdapter(Boolean.class);
      this.is_cover_imgTypeAdapter = gson.getAdapter(Boolean.class);
      this.multipart_sizeTypeAdapter = gson.getAdapter(Long.class);
      this.pixel_heightTypeAdapter = gson.getAdapter(Integer.class);
      this.pixel_widthTypeAdapter = gson.getAdapter(Integer.class);
      this.rotationTypeAdapter = gson.getAdapter(Integer.class);
      this.cover_sizeTypeAdapter = gson.getAdapter(Long.class);
      this.is_footageTypeAdapter = gson.getAdapter(Boolean.class);
      this.resourceLibraryTypeTypeAdapter = gson.getAdapter(Integer.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return AddMediaParam.class == type.getRawType()
          || ImmutableAddMediaParam.class == type.getRawType();
    }

    /**
     * Seventeen names in six groups. The 'r' group has five and mixes snake_case with the
     * camelCase names resourceLibraryType and relativePath. Matching is exact, so "relative_path"
     * is skipped, not read.
     */
    private void eachAttribute(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'c': {
        if ("cover_size".equals(attributeName)) {
          readInCover_size(reader, builder);
          return;
        }
        break;
      }
      case 'f': {
        if ("file_md5".equals(attributeName)) {
          readInFile_md5(reader, builder);
          return;
        }
        if ("file_size".equals(attributeName)) {
          readInFile_size(reader, builder);
          return;
        }
        if ("file_type".equals(attributeName)) {
          readInFile_type(reader, builder);
          return;
        }
        break;
      }
      // identifier sits in the 'i' group with the three is_ flags; exact equals keeps it apart
      // from them.
      case 'i': {
        if ("is_multipart".equals(attributeName)) {
          readInIs_multipart(reader, builder);
          return;
        }
        if ("is_cover_img".equals(attributeName)) {
          readInIs_cover_img(reader, builder);
          return;
        }
        if ("is_footage".equals(attributeName)) {
          readInIs_footage(reader, builder);
          return;
        }
        if ("identifier".equals(attributeName)) {
          readInIdentifier(reader, builder);
          return;
        }
        break;
      }
      case 'r': {
        if ("ref_internal_id".equals(attributeName)) {
          readInRef_internal_id(reader, builder);
          return;
        }
        if ("resolution".equals(attributeName)) {
          readInResolution(reader, builder);
          return;
        }
        if ("rotation".equals(attributeName)) {
          readInRotation(reader, builder);
          return;
        }
        if ("resourceLibraryType".equals(attributeName)) {
          readInResourceLibraryType(reader, builder);
          return;
        }
        if ("relativePath".equals(attributeName)) {
          readInRelativePath(reader, builder);
          return;
        }
        break;
      }
      // media_create_at and media_type are required, multipart_size is optional. All three share
      // 'm'.
      case 'm': {
        if ("media_create_at".equals(attributeName)) {
          readInMedia_create_at(reader, builder);
          return;
        }
        if ("media_type".equals(attributeName)) {
          readInMedia_type(reader, builder);
          return;
        }
        if ("multipart_size".equals(attributeName)) {
          readInMultipart_size(reader, builder);
          return;
        }
        break;
      }
      case 'p': {
        if ("pixel_height".equals(attributeName)) {
          readInPixel_height(reader, builder);
          return;
        }
        if ("pixel_width".equals(attributeName)) {
          readInPixel_width(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * Starts a fresh builder per object. Only the two required keys need to be present for their
     * readers to run, and their absence is left for the builder to handle.
     */
    private AddMediaParam readAddMediaParam(JsonReader reader) throws IOException {
      ImmutableAddMediaParam.Builder builder = ImmutableAddMediaParam.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Optional Long. JSON null leaves cover_size unset.
     */
    private void readInCover_size(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.cover_size(cover_sizeTypeAdapter.read(reader));
      }
    }

    /**
     * file_md5 is kept as text exactly as given. The value is not checked or normalised here.
     */
    private void readInFile_md5(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.file_md5(reader.nextString());
      }
    }

    /**
     * Read through gson's Long adapter, so a size such as 5000000000 is kept. JSON null leaves
     * file_size unset.
     */
    private void readInFile_size(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.file_size(file_sizeTypeAdapter.read(reader));
      }
    }

    private void readInFile_type(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.file_type(reader.nextString());
      }
    }

    private void readInIdentifier(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.identifier(reader.nextString());
      }
    }

    /**
     * Optional Boolean. Its meaning and rules match is_cover_img in GetMediaLinkParam, which is
     * read the same way.
     */
    private void readInIs_cover_img(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_cover_img(is_cover_imgTypeAdapter.read(reader));
      }
    }

    private void readInIs_footage(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_footage(is_footageTypeAdapter.read(reader));
      }
    }

    private void readInIs_multipart(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.is_multipart(is_multipartTypeAdapter.read(reader));
      }
    }

    /**
     * Required: nextLong throws on JSON null and on fractions. A quoted number such as
     * "5000000000" is parsed to that long.
     */
    private void readInMedia_create_at(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      builder.media_create_at(reader.nextLong());
    }

    /**
     * Required: nextInt throws on null, on fractions and on values outside int range.
     * GetMediaLinkParam reads a key of the same name as an optional Integer.
     */
    private void readInMedia_type(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      builder.media_type(reader.nextInt());
    }

    /**
     * Optional Long. Null leaves multipart_size unset.
     */
    private void readInMultipart_size(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.multipart_size(multipart_sizeTypeAdapter.read(reader));
      }
    }

    /**
     * Optional Integer. Null leaves pixel_height unset; pixel_width is read the same way.
     */
    private void readInPixel_height(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.pixel_height(pixel_heightTypeAdapter.read(reader));
      }
    }

    private void readInPixel_width(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.pixel_width(pixel_widthTypeAdapter.read(reader));
      }
    }

    private void readInRef_internal_id(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.ref_internal_id(reader.nextString());
      }
    }

    /**
     * Null leaves relativePath unset. A number would be stored as its text.
     */
    private void readInRelativePath(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.relativePath(reader.nextString());
      }
    }

    /**
     * resolution is a string, not a pair of numbers, so a value like "1920x1080" is kept as given.
     */
    private void readInResolution(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.resolution(reader.nextString());
      }
    }

    /**
     * Optional Integer with a camelCase key. Null leaves resourceLibraryType unset.
     */
    private void readInResourceLibraryType(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.resourceLibraryType(resourceLibraryTypeTypeAdapter.read(reader));
      }
    }

    /**
     * Optional Integer. Null leaves rotation unset; the value is not range-checked here.
     */
    private void readInRotation(JsonReader reader, ImmutableAddMediaParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.rotation(rotationTypeAdapter.read(reader));
      }
    }

    /**
     * Writes seventeen keys in a fixed order. The two required ones are placed without null checks
     * between ref_internal_id and multipart_size; every other key follows the serializeNulls rule.
     */
    private void writeAddMediaParam(JsonWriter writer, AddMediaParam instance) throws IOException {
      writer.beginObject();
      String file_md5TypeValue = instance.file_md5();
      if (file_md5TypeValue != null) {
        writer.name("file_md5");
        writer.value(file_md5TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("file_md5");
        writer.nullValue();
      }

      Long file_sizeTypeValue = instance.file_size();
      if (file_sizeTypeValue != null) {
        writer.name("file_size");
        file_sizeTypeAdapter.write(writer, file_sizeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("file_size");
        writer.nullValue();
      }

      Boolean is_multipartTypeValue = instance.is_multipart();
      if (is_multipartTypeValue != null) {
        writer.name("is_multipart");
        is_multipartTypeAdapter.write(writer, is_multipartTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_multipart");
        writer.nullValue();
      }

      Boolean is_cover_imgTypeValue = instance.is_cover_img();
      if (is_cover_imgTypeValue != null) {
        writer.name("is_cover_img");
        is_cover_imgTypeAdapter.write(writer, is_cover_imgTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_cover_img");
        writer.nullValue();
      }

      String ref_internal_idTypeValue = instance.ref_internal_id();
      if (ref_internal_idTypeValue != null) {
        writer.name("ref_internal_id");
        writer.value(ref_internal_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("ref_internal_id");
        writer.nullValue();
      }

      // Required fields are passed straight to the writer, matching the reads in
      // readInMedia_create_at and readInMedia_type.
      writer.name("media_create_at");
      writer.value(instance.media_create_at());
      writer.name("media_type");
      writer.value(instance.media_type());
      Long multipart_sizeTypeValue = instance.multipart_size();
      if (multipart_sizeTypeValue != null) {
        writer.name("multipart_size");
        multipart_sizeTypeAdapter.write(writer, multipart_sizeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("multipart_size");
        writer.nullValue();
      }

      Integer pixel_heightTypeValue = instance.pixel_height();
      if (pixel_heightTypeValue != null) {
        writer.name("pixel_height");
        pixel_heightTypeAdapter.write(writer, pixel_heightTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("pixel_height");
        writer.nullValue();
      }

      Integer pixel_widthTypeValue = instance.pixel_width();
      if (pixel_widthTypeValue != null) {
        writer.name("pixel_width");
        pixel_widthTypeAdapter.write(writer, pixel_widthTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("pixel_width");
        writer.nullValue();
      }

      String resolutionTypeValue = instance.resolution();
      if (resolutionTypeValue != null) {
        writer.name("resolution");
        writer.value(resolutionTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("resolution");
        writer.nullValue();
      }

      Integer rotationTypeValue = instance.rotation();
      if (rotationTypeValue != null) {
        writer.name("rotation");
        rotationTypeAdapter.write(writer, rotationTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("rotation");
        writer.nullValue();
      }

      Long cover_sizeTypeValue = instance.cover_size();
      if (cover_sizeTypeValue != null) {
        writer.name("cover_size");
        cover_sizeTypeAdapter.write(writer, cover_sizeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("cover_size");
        writer.nullValue();
      }

      // file_type is written after cover_size, well away from file_md5 and file_size; readers here
      // accept any key order.
      String file_typeTypeValue = instance.file_type();
      if (file_typeTypeValue != null) {
        writer.name("file_type");
        writer.value(file_typeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("file_type");
        writer.nullValue();
      }

      Boolean is_footageTypeValue = instance.is_footage();
      if (is_footageTypeValue != null) {
        writer.name("is_footage");
        is_footageTypeAdapter.write(writer, is_footageTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("is_footage");
        writer.nullValue();
      }

      Integer resourceLibraryTypeTypeValue = instance.resourceLibraryType();
      if (resourceLibraryTypeTypeValue != null) {
        writer.name("resourceLibraryType");
        resourceLibraryTypeTypeAdapter.write(writer, resourceLibraryTypeTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("resourceLibraryType");
        writer.nullValue();
      }

      String relativePathTypeValue = instance.relativePath();
      if (relativePathTypeValue != null) {
        writer.name("relativePath");
        writer.value(relativePathTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("relativePath");
        writer.nullValue();
      }

      // identifier comes last in the output, although it is tested in the 'i' group when reading.
      String identifierTypeValue = instance.identifier();
      if (identifierTypeValue != null) {
        writer.name("identifier");
        writer.value(identifierTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("identifier");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public AddMediaParam read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readAddMediaParam(reader);
    }

    @Override
    public void write(JsonWriter writer, AddMediaParam instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeAddMediaParam(writer, instance);
    }
  }

  /**
   * Reads and writes AvatarParam: a required size_default string and three optional sized
   * variants. The constructor ignores gson because every value is read directly.
   */
  private static class AvatarParamTypeAdapter extends TypeAdapter<AvatarParam> {

    AvatarParamTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return AvatarParam.class == type.getRawType()
          || ImmutableAvatarParam.class == type.getRawType();
    }

    /**
     * The four size_ names share 's' and are told apart by exact equals. A name such as size_640
     * is skipped.
     */
    private void eachAttribute(JsonReader reader, ImmutableAvatarParam.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 's': {
        if ("size_default".equals(attributeName)) {
          readInSize_default(reader, builder);
          return;
        }
        if ("size_320".equals(attributeName)) {
          readInSize_320(reader, builder);
          return;
        }
        if ("size_180".equals(attributeName)) {
          readInSize_180(reader, builder);
          return;
        }
        if ("size_120".equals(attributeName)) {
          readInSize_120(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * Starts a fresh builder per object, so each FRVUser avatar is read independently.
     */
    private AvatarParam readAvatarParam(JsonReader reader) throws IOException {
      ImmutableAvatarParam.Builder builder = ImmutableAvatarParam.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Optional: null leaves size_120 unset, and a number is stored as its text.
     */
    private void readInSize_120(JsonReader reader, ImmutableAvatarParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.size_120(reader.nextString());
      }
    }

    private void readInSize_180(JsonReader reader, ImmutableAvatarParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.size_180(reader.nextString());
      }
    }

    private void readInSize_320(JsonReader reader, ImmutableAvatarParam.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.size_320(reader.nextString());
      }
    }

    /**
     * Required: nextString throws on JSON null, which aborts the avatar and the user containing
     * it.
     */
    private void readInSize_default(JsonReader reader, ImmutableAvatarParam.Builder builder) throws IOException {
      builder.size_default(reader.nextString());
    }

    /**
     * size_default is written unconditionally. The three optional sizes follow the serializeNulls
     * rule, from largest to smallest.
     */
    private void writeAvatarParam(JsonWriter writer, AvatarParam instance) throws IOException {
      writer.beginObject();
      writer.name("size_default");
      writer.value(instance.size_default());
      String size_320TypeValue = instance.size_320();
      if (size_320TypeValue != null) {
        writer.name("size_320");
        writer.value(size_320TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("size_320");
        writer.nullValue();
      }

      String size_180TypeValue = instance.size_180();
      if (size_180TypeValue != null) {
        writer.name("size_180");
        writer.value(size_180TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("size_180");
        writer.nullValue();
      }

      String size_120TypeValue = instance.size_120();
      if (size_120TypeValue != null) {
        writer.name("size_120");
        writer.value(size_120TypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("size_120");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public AvatarParam read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null. Because FRVUser reads avatar without its own
      // null check, this is where a null avatar is absorbed.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readAvatarParam(reader);
    }

    @Override
    public void write(JsonWriter writer, AvatarParam instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeAvatarParam(writer, instance);
    }
  }

  /**
   * Reads and writes PartUploadEtag, with two required fields read directly; the constructor
   * ignores gson.
   */
  private static class PartUploadEtagTypeAdapter extends TypeAdapter<PartUploadEtag> {

    PartUploadEtagTypeAdapter(Gson gson) {
    }

    static boolean adapts(TypeToken<?> type) {
      return PartUploadEtag.class == type.getRawType()
          || ImmutablePartUploadEtag.class == type.getRawType();
    }

    /**
     * Only etag and part_index are recognised, under 'e' and 'p'. Any other key is skipped.
     */
    private void eachAttribute(JsonReader reader, ImmutablePartUploadEtag.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'e': {
        if ("etag".equals(attributeName)) {
          readInEtag(reader, builder);
          return;
        }
        break;
      }
      case 'p': {
        if ("part_index".equals(attributeName)) {
          readInPart_index(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      reader.skipValue();
    }

    /**
     * Required: nextString throws on JSON null. A numeric etag is stored as its text.
     */
    private void readInEtag(JsonReader reader, ImmutablePartUploadEtag.Builder builder) throws IOException {
      builder.etag(reader.nextString());
    }

    /**
     * Required: nextInt throws on null, on fractions and on values outside int range.
     */
    private void readInPart_index(JsonReader reader, ImmutablePartUploadEtag.Builder builder) throws IOException {
      builder.part_index(reader.nextInt());
    }

    /**
     * Used for each element of GetMediaLinkParam etags, so a malformed element aborts the read of
     * the whole enclosing object.
     */
    private PartUploadEtag readPartUploadEtag(JsonReader reader) throws IOException {
      ImmutablePartUploadEtag.Builder builder = ImmutablePartUploadEtag.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    /**
     * Both fields are written without null checks, in the order etag, part_index.
     */
    private void writePartUploadEtag(JsonWriter writer, PartUploadEtag instance) throws IOException {
      writer.beginObject();
      writer.name("etag");
      writer.value(instance.etag());
      writer.name("part_index");
      writer.value(instance.part_index());
      writer.endObject();
    }

    @Override
    public PartUploadEtag read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null. Inside an etags array this turns a null
      // element into a null passed to addEtags.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readPartUploadEtag(reader);
    }

    @Override
    public void write(JsonWriter writer, PartUploadEtag instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writePartUploadEtag(writer, instance);
    }
  }

  /**
   * Reads and writes AddMediaResponse, all fourteen of whose attributes are optional. form_data
   * and multipart_info are nested objects handled by their own adapters from gson, exist is a
   * Boolean, and the rest are strings.
   */
  private static class AddMediaResponseTypeAdapter extends TypeAdapter<AddMediaResponse> {
    public final AddMediaResponseFormData form_dataTypeSample = null;
    public final AddMediaMultiPartInfo multipart_infoTypeSample = null;
    public final Boolean existTypeSample = null;
    private final TypeAdapter<AddMediaResponseFormData> form_dataTypeAdapter;
    private final TypeAdapter<AddMediaMultiPartInfo> multipart_infoTypeAdapter;
    private final TypeAdapter<Boolean> existTypeAdapter;

    /**
     * The two nested adapters come from gson, so with this factory registered, form_data is parsed
     * by AddMediaResponseFormDataTypeAdapter and multipart_info by
     * AddMediaMultiPartInfoTypeAdapter.
     */
    AddMediaResponseTypeAdapter(Gson gson) {
      this.form_dataTypeAdapter = gson.getAdapter(AddMediaResponseFormData.class);
      this.multipart_infoTypeAdapter = gson.getAdapter(AddMediaMultiPartInfo.class);
      this.existTypeAdapter = gson.getAdapter(Boolean.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return AddMediaResponse.class == type.getRawType()
          || ImmutableAddMediaResponse.class == type.getRawType();
    }

    /**
     * Fourteen names in eight first-letter groups. 'f' mixes two strings with the nested
     * form_data, and 'm' mixes the string multipart_callback with the nested multipart_info.
     */
    private void eachAttribute(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      final String attributeName = reader.nextName();
      switch (attributeName.charAt(0)) {
      case 'u': {
        if ("upload_endpoint".equals(attributeName)) {
          readInUpload_endpoint(reader, builder);
          return;
        }
        if ("upload_token".equals(attributeName)) {
          readInUpload_token(reader, builder);
          return;
        }
        if ("unique_id".equals(attributeName)) {
          readInUnique_id(reader, builder);
          return;
        }
        break;
      }
      case 'm': {
        if ("multipart_callback".equals(attributeName)) {
          readInMultipart_callback(reader, builder);
          return;
        }
        if ("multipart_info".equals(attributeName)) {
          readInMultipart_info(reader, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("internal_id".equals(attributeName)) {
          readInInternal_id(reader, builder);
          return;
        }
        break;
      }
      case 'e': {
        if ("exist".equals(attributeName)) {
          readInExist(reader, builder);
          return;
        }
        break;
      }
      // cover_img_link and cover_img_upload_endpoint share the cover_img_ prefix; exact equals
      // keeps them distinct.
      case 'c': {
        if ("cover_img_link".equals(attributeName)) {
          readInCover_img_link(reader, builder);
          return;
        }
        if ("cover_img_upload_endpoint".equals(attributeName)) {
          readInCover_img_upload_endpoint(reader, builder);
          return;
        }
        break;
      }
      case 's': {
        if ("succ_callback".equals(attributeName)) {
          readInSucc_callback(reader, builder);
          return;
        }
        break;
      }
      case 'f': {
        if ("fail_callback".equals(attributeName)) {
          readInFail_callback(reader, builder);
          return;
        }
        if ("file_key".equals(attributeName)) {
          readInFile_key(reader, builder);
          return;
        }
        if ("form_data".equals(attributeName)) {
          readInForm_data(reader, builder);
          return;
        }
        break;
      }
      case 'l': {
        if ("link".equals(attributeName)) {
          readInLink(reader, builder);
          return;
        }
        break;
      }
      default:
      }
      // Unrecognised keys, including any nested objects under them, are skipped whole.
      reader.skipValue();
    }

    /**
     * Starts a fresh builder per response. Each present key sets one attribute; absent or null
     * keys stay unset.
     */
    private AddMediaResponse readAddMediaResponse(JsonReader reader) throws IOException {
      ImmutableAddMediaResponse.Builder builder = ImmutableAddMediaResponse.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        eachAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readInCover_img_link(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.cover_img_link(reader.nextString());
      }
    }

    private void readInCover_img_upload_endpoint(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.cover_img_upload_endpoint(reader.nextString());
      }
    }

    /**
     * Optional Boolean read through gson's adapter. JSON null leaves exist unset, which is not the
     * same as false.
     */
    private void readInExist(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.exist(existTypeAdapter.read(reader));
      }
    }

    private void readInFail_callback(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.fail_callback(reader.nextString());
      }
    }

    private void readInFile_key(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.file_key(reader.nextString());
      }
    }

    /**
     * JSON null leaves form_data unset. Otherwise the nested adapter consumes the whole object,
     * keeping only its three additionalProp keys.
     */
    private void readInForm_data(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.form_data(form_dataTypeAdapter.read(reader));
      }
    }

    /**
     * internal_id is a string. A numeric value such as 42 is stored as "42".
     */
    private void readInInternal_id(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.internal_id(reader.nextString());
      }
    }

    private void readInLink(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.link(reader.nextString());
      }
    }

    private void readInMultipart_callback(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.multipart_callback(reader.nextString());
      }
    }

    /**
     * JSON null leaves multipart_info unset. Otherwise the nested adapter reads upload_id and the
     * raw endpoints tree.
     */
    private void readInMultipart_info(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.multipart_info(multipart_infoTypeAdapter.read(reader));
      }
    }

    private void readInSucc_callback(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.succ_callback(reader.nextString());
      }
    }

    private void readInUnique_id(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.unique_id(reader.nextString());
      }
    }

    private void readInUpload_endpoint(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_endpoint(reader.nextString());
      }
    }

    /**
     * Optional string. Null leaves upload_token unset, and the value is stored exactly as given.
     */
    private void readInUpload_token(JsonReader reader, ImmutableAddMediaResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      }
      else {
        builder.upload_token(reader.nextString());
      }
    }

    /**
     * Writes the fourteen keys in a fixed order, each under the serializeNulls rule. With nulls
     * not serialized, only the attributes that were set appear, so an empty instance writes {}.
     */
    private void writeAddMediaResponse(JsonWriter writer, AddMediaResponse instance) throws IOException {
      writer.beginObject();
      String cover_img_linkTypeValue = instance.cover_img_link();
      if (cover_img_linkTypeValue != null) {
        writer.name("cover_img_link");
        writer.value(cover_img_linkTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("cover_img_link");
        writer.nullValue();
      }

      String cover_img_upload_endpointTypeValue = instance.cover_img_upload_endpoint();
      if (cover_img_upload_endpointTypeValue != null) {
        writer.name("cover_img_upload_endpoint");
        writer.value(cover_img_upload_endpointTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("cover_img_upload_endpoint");
        writer.nullValue();
      }

      String fail_callbackTypeValue = instance.fail_callback();
      if (fail_callbackTypeValue != null) {
        writer.name("fail_callback");
        writer.value(fail_callbackTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("fail_callback");
        writer.nullValue();
      }

      String file_keyTypeValue = instance.file_key();
      if (file_keyTypeValue != null) {
        writer.name("file_key");
        writer.value(file_keyTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("file_key");
        writer.nullValue();
      }

      // Nested values are written through the same adapters that read them, so the form data and
      // multipart info keep their own null rules inside.
      AddMediaResponseFormData form_dataTypeValue = instance.form_data();
      if (form_dataTypeValue != null) {
        writer.name("form_data");
        form_dataTypeAdapter.write(writer, form_dataTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("form_data");
        writer.nullValue();
      }

      String internal_idTypeValue = instance.internal_id();
      if (internal_idTypeValue != null) {
        writer.name("internal_id");
        writer.value(internal_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("internal_id");
        writer.nullValue();
      }

      String linkTypeValue = instance.link();
      if (linkTypeValue != null) {
        writer.name("link");
        writer.value(linkTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("link");
        writer.nullValue();
      }

      String multipart_callbackTypeValue = instance.multipart_callback();
      if (multipart_callbackTypeValue != null) {
        writer.name("multipart_callback");
        writer.value(multipart_callbackTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("multipart_callback");
        writer.nullValue();
      }

      String succ_callbackTypeValue = instance.succ_callback();
      if (succ_callbackTypeValue != null) {
        writer.name("succ_callback");
        writer.value(succ_callbackTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("succ_callback");
        writer.nullValue();
      }

      String upload_endpointTypeValue = instance.upload_endpoint();
      if (upload_endpointTypeValue != null) {
        writer.name("upload_endpoint");
        writer.value(upload_endpointTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_endpoint");
        writer.nullValue();
      }

      AddMediaMultiPartInfo multipart_infoTypeValue = instance.multipart_info();
      if (multipart_infoTypeValue != null) {
        writer.name("multipart_info");
        multipart_infoTypeAdapter.write(writer, multipart_infoTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("multipart_info");
        writer.nullValue();
      }

      String upload_tokenTypeValue = instance.upload_token();
      if (upload_tokenTypeValue != null) {
        writer.name("upload_token");
        writer.value(upload_tokenTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("upload_token");
        writer.nullValue();
      }

      String unique_idTypeValue = instance.unique_id();
      if (unique_idTypeValue != null) {
        writer.name("unique_id");
        writer.value(unique_idTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("unique_id");
        writer.nullValue();
      }

      // exist is written last, through gson's Boolean adapter.
      Boolean existTypeValue = instance.exist();
      if (existTypeValue != null) {
        writer.name("exist");
        existTypeAdapter.write(writer, existTypeValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("exist");
        writer.nullValue();
      }

      writer.endObject();
    }

    @Override
    public AddMediaResponse read(JsonReader reader) throws IOException {
      // Consumes a top-level null and returns null; otherwise reads the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return readAddMediaResponse(reader);
    }

    @Override
    public void write(JsonWriter writer, AddMediaResponse instance) throws IOException {
      // A null instance is written as JSON null.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writeAddMediaResponse(writer, instance);
    }
  }
}

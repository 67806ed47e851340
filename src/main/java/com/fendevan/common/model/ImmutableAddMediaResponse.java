package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Immutable value for the add-media response. Every attribute is nullable and nothing is
 * validated, so any combination, including all null, is a valid instance. Instances come only from
 * the builder, copyOf or the with methods, because the constructor is private.
 */
public final class ImmutableAddMediaResponse
    implements AddMediaResponse {
  /**
   * The fields are final and assigned once in the constructor. No method changes them afterwards,
   * which is what lets the with methods hand back this when nothing changes.
   */
  private final @Nullable String cover_img_link;
  private final @Nullable String cover_img_upload_endpoint;
  private final @Nullable String fail_callback;
  private final @Nullable String file_key;
  /**
   * form_data and multipart_info hold whatever reference the constructor was given, so this object
   * stays unchanged only as far as those referenced objects do.
   */
  private final @Nullable AddMediaResponseFormData form_data;
  private final @Nullable String internal_id;
  private final @Nullable String link;
  private final @Nullable String multipart_callback;
  private final @Nullable String succ_callback;
  private final @Nullable String upload_endpoint;
  private final @Nullable AddMediaMultiPartInfo multipart_info;
  private final @Nullable String upload_token;
  private final @Nullable String unique_id;
  private final @Nullable Boolean exist;

  /**
   * Arguments are positional and most are String, so swapping two of them in a call still compiles
   * but puts values in the wrong attributes. Every with method and build() pass all fourteen in
   * this declaration order.
   */
  private ImmutableAddMediaResponse(
      @Nullable String cover_img_link,
      @Nullable String cover_img_upload_endpoint,
      @Nullable String fail_callback,
      @Nullable String file_key,
      @Nullable AddMediaResponseFormData form_data,
      @Nullable String internal_id,
      @Nullable String link,
      @Nullable String multipart_callback,
      @Nullable String succ_callback,
      @Nullable String upload_endpoint,
      @Nullable AddMediaMultiPartInfo multipart_info,
      @Nullable String upload_token,
      @Nullable String unique_id,
      @Nullable Boolean exist) {
    this.cover_img_link = cover_img_link;
    this.cover_img_upload_endpoint = cover_img_upload_endpoint;
    this.fail_callback = fail_callback;
    this.file_key = file_key;
    this.form_data = form_data;
    this.internal_id = internal_id;
    this.link = link;
    this.multipart_callback = multipart_callback;
    this.succ_callback = succ_callback;
    this.upload_endpoint = upload_endpoint;
    this.multipart_info = multipart_info;
    this.upload_token = upload_token;
    this.unique_id = unique_id;
    this.exist = exist;
  }

  /**
   * @return The value of the {@code cover_img_link} attribute
   */
  @Override
  public @Nullable String cover_img_link() {
    // Accessors return the stored field directly. Null means the attribute was absent or
    // explicitly set to null, and the two cases cannot be told apart.
    return cover_img_link;
  }

  /**
   * @return The value of the {@code cover_img_upload_endpoint} attribute
   */
  @Override
  public @Nullable String cover_img_upload_endpoint() {
    return cover_img_upload_endpoint;
  }

  /**
   * @return The value of the {@code fail_callback} attribute
   */
  @Override
  public @Nullable String fail_callback() {
    return fail_callback;
  }

  /**
   * @return The value of the {@code file_key} attribute
   */
  @Override
  public @Nullable String file_key() {
    return file_key;
  }

  /**
   * @return The value of the {@code form_data} attribute
   */
  @Override
  public @Nullable AddMediaResponseFormData form_data() {
    return form_data;
  }

  /**
   * @return The value of the {@code internal_id} attribute
   */
  @Override
  public @Nullable String internal_id() {
    return internal_id;
  }

  /**
   * @return The value of the {@code link} attribute
   */
  @Override
  public @Nullable String link() {
    return link;
  }

  /**
   * @return The value of the {@code multipart_callback} attribute
   */
  @Override
  public @Nullable String multipart_callback() {
    return multipart_callback;
  }

  /**
   * @return The value of the {@code succ_callback} attribute
   */
  @Override
  public @Nullable String succ_callback() {
    return succ_callback;
  }

  /**
   * @return The value of the {@code upload_endpoint} attribute
   */
  @Override
  public @Nullable String upload_endpoint() {
    return upload_endpoint;
  }

  /**
   * @return The value of the {@code multipart_info} attribute
   */
  @Override
  public @Nullable AddMediaMultiPartInfo multipart_info() {
    return multipart_info;
  }

  /**
   * @return The value of the {@code upload_token} attribute
   */
  @Override
  public @Nullable String upload_token() {
    return upload_token;
  }

  /**
   * @return The value of the {@code unique_id} attribute
   */
  @Override
  public @Nullable String unique_id() {
    return unique_id;
  }

  /**
   * @return The value of the {@code exist} attribute
   */
  @Override
  public @Nullable Boolean exist() {
    // Callers must handle null before unboxing; assigning exist() to a boolean while it is null
    // throws NullPointerException.
    return exist;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#cover_img_link() cover_img_link} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cover_img_link (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withCover_img_link(@Nullable String value) {
    // Objects.equal is null-safe. Calling withCover_img_link(null) when the attribute is already
    // null returns this, and passing an equal but distinct String also returns this rather than a
    // copy.
    if (Objects.equal(this.cover_img_link, value)) return this;
    return new ImmutableAddMediaResponse(
        value,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#cover_img_upload_endpoint() cover_img_upload_endpoint} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cover_img_upload_endpoint (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withCover_img_upload_endpoint(@Nullable String value) {
    if (Objects.equal(this.cover_img_upload_endpoint, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        value,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#fail_callback() fail_callback} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fail_callback (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withFail_callback(@Nullable String value) {
    if (Objects.equal(this.fail_callback, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        value,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#file_key() file_key} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for file_key (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withFile_key(@Nullable String value) {
    if (Objects.equal(this.file_key, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        value,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#form_data() form_data} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for form_data (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withForm_data(@Nullable AddMediaResponseFormData value) {
    // This check uses identity rather than equals, so passing a form_data that is equal but not
    // the same object yields a new instance. That instance still equals this one, because equalTo
    // compares form_data with Objects.equal.
    if (this.form_data == value) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        value,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#internal_id() internal_id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for internal_id (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withInternal_id(@Nullable String value) {
    if (Objects.equal(this.internal_id, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        value,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#link() link} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for link (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withLink(@Nullable String value) {
    if (Objects.equal(this.link, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        value,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#multipart_callback() multipart_callback} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for multipart_callback (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withMultipart_callback(@Nullable String value) {
    if (Objects.equal(this.multipart_callback, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        value,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#succ_callback() succ_callback} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for succ_callback (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withSucc_callback(@Nullable String value) {
    if (Objects.equal(this.succ_callback, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        value,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#upload_endpoint() upload_endpoint} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for upload_endpoint (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withUpload_endpoint(@Nullable String value) {
    if (Objects.equal(this.upload_endpoint, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        value,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#multipart_info() multipart_info} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for multipart_info (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withMultipart_info(@Nullable AddMediaMultiPartInfo value) {
    // Same identity check as withForm_data: an equal but distinct multipart_info produces a new
    // instance that still compares equal to this one.
    if (this.multipart_info == value) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        value,
        this.upload_token,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#upload_token() upload_token} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for upload_token (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withUpload_token(@Nullable String value) {
    if (Objects.equal(this.upload_token, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        value,
        this.unique_id,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#unique_id() unique_id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unique_id (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withUnique_id(@Nullable String value) {
    if (Objects.equal(this.unique_id, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        value,
        this.exist);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponse#exist() exist} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for exist (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponse withExist(@Nullable Boolean value) {
    // exist is a Boolean, not a boolean, so null is a third state distinct from false;
    // withExist(false) on a null attribute builds a new instance.
    if (Objects.equal(this.exist, value)) return this;
    return new ImmutableAddMediaResponse(
        this.cover_img_link,
        this.cover_img_upload_endpoint,
        this.fail_callback,
        this.file_key,
        this.form_data,
        this.internal_id,
        this.link,
        this.multipart_callback,
        this.succ_callback,
        this.upload_endpoint,
        this.multipart_info,
        this.upload_token,
        this.unique_id,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAddMediaResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Identity shortcut. A null argument falls through to instanceof, which is false, so
    // equals(null) returns false.
    if (this == another) return true;
    // Only this concrete class can compare equal. Another AddMediaResponse implementation holding
    // identical values is not equal to this one; pass it through copyOf first to compare by value.
    return another instanceof ImmutableAddMediaResponse
        && equalTo((ImmutableAddMediaResponse) another);
  }

  /**
   * Must cover the same attributes as hashCode, or equal instances could hash differently and
   * misbehave in hash-based collections. A new attribute has to be added to the constructor, every
   * with method, equalTo, hashCode, toString and the Builder together.
   */
  private boolean equalTo(ImmutableAddMediaResponse another) {
    return Objects.equal(cover_img_link, another.cover_img_link)
        && Objects.equal(cover_img_upload_endpoint, another.cover_img_upload_endpoint)
        && Objects.equal(fail_callback, another.fail_callback)
        && Objects.equal(file_key, another.file_key)
        && Objects.equal(form_data, another.form_data)
        && Objects.equal(internal_id, another.internal_id)
        && Objects.equal(link, another.link)
        && Objects.equal(multipart_callback, another.multipart_callback)
        && Objects.equal(succ_callback, another.succ_callback)
        && Objects.equal(upload_endpoint, another.upload_endpoint)
        && Objects.equal(multipart_info, another.multipart_info)
        && Objects.equal(upload_token, another.upload_token)
        && Objects.equal(unique_id, another.unique_id)
        && Objects.equal(exist, another.exist);
  }

  /**
   * Computes a hash code from attributes: {@code cover_img_link}, {@code cover_img_upload_endpoint}, {@code fail_callback}, {@code file_key}, {@code form_data}, {@code internal_id}, {@code link}, {@code multipart_callback}, {@code succ_callback}, {@code upload_endpoint}, {@code multipart_info}, {@code upload_token}, {@code unique_id}, {@code exist}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + fieldHash, since h + (h << 5) is 33 * h, and a null field
    // contributes 0. With every attribute null the value runs 5381, 177573, 5859909, 193376997,
    // then 6381440901, which overflows int and wraps to 2086473605. Java int arithmetic wraps
    // silently, so the result stays deterministic. The order of the steps matters: reordering them
    // changes the hash of every instance.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(cover_img_link);
    h += (h << 5) + Objects.hashCode(cover_img_upload_endpoint);
    h += (h << 5) + Objects.hashCode(fail_callback);
    h += (h << 5) + Objects.hashCode(file_key);
    h += (h << 5) + Objects.hashCode(form_data);
    h += (h << 5) + Objects.hashCode(internal_id);
    h += (h << 5) + Objects.hashCode(link);
    h += (h << 5) + Objects.hashCode(multipart_callback);
    h += (h << 5) + Objects.hashCode(succ_callback);
    h += (h << 5) + Objects.hashCode(upload_endpoint);
    h += (h << 5) + Objects.hashCode(multipart_info);
    h += (h << 5) + Objects.hashCode(upload_token);
    h += (h << 5) + Objects.hashCode(unique_id);
    // exist contributes Boolean's own hash code, 1231 for true and 1237 for false, and 0 when
    // null, so null, true and false give three different results.
    h += (h << 5) + Objects.hashCode(exist);
    return h;
  }

  /**
   * Prints the immutable value {@code AddMediaResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops null attributes from the output, so an all-null instance prints as
    // AddMediaResponse{} and a null field looks the same as one never set. The label is the
    // interface name, not this class name.
    return MoreObjects.toStringHelper("AddMediaResponse")
        .omitNullValues()
        .add("cover_img_link", cover_img_link)
        .add("cover_img_upload_endpoint", cover_img_upload_endpoint)
        .add("fail_callback", fail_callback)
        .add("file_key", file_key)
        .add("form_data", form_data)
        .add("internal_id", internal_id)
        .add("link", link)
        .add("multipart_callback", multipart_callback)
        .add("succ_callback", succ_callback)
        .add("upload_endpoint", upload_endpoint)
        .add("multipart_info", multipart_info)
        .add("upload_token", upload_token)
        .add("unique_id", unique_id)
        .add("exist", exist)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AddMediaResponse} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AddMediaResponse instance
   */
  public static ImmutableAddMediaResponse copyOf(AddMediaResponse instance) {
    // An existing immutable instance is returned as is, not copied, so callers may get back the
    // same reference they passed in.
    if (instance instanceof ImmutableAddMediaResponse) {
      return (ImmutableAddMediaResponse) instance;
    }
    // A null instance is not an ImmutableAddMediaResponse, so it reaches Builder.from, which
    // throws NullPointerException with the message "instance".
    return ImmutableAddMediaResponse.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAddMediaResponse ImmutableAddMediaResponse}.
   * <pre>
   * ImmutableAddMediaResponse.builder()
   *    .cover_img_link(String | null) // nullable {@link AddMediaResponse#cover_img_link() cover_img_link}
   *    .cover_img_upload_endpoint(String | null) // nullable {@link AddMediaResponse#cover_img_upload_endpoint() cover_img_upload_endpoint}
   *    .fail_callback(String | null) // nullable {@link AddMediaResponse#fail_callback() fail_callback}
   *    .file_key(String | null) // nullable {@link AddMediaResponse#file_key() file_key}
   *    .form_data(com.fendevan.common.model.AddMediaResponseFormData | null) // nullable {@link AddMediaResponse#form_data() form_data}
   *    .internal_id(String | null) // nullable {@link AddMediaResponse#internal_id() internal_id}
   *    .link(String | null) // nullable {@link AddMediaResponse#link() link}
   *    .multipart_callback(String | null) // nullable {@link AddMediaResponse#multipart_callback() multipart_callback}
   *    .succ_callback(String | null) // nullable {@link AddMediaResponse#succ_callback() succ_callback}
   *    .upload_endpoint(String | null) // nullable {@link AddMediaResponse#upload_endpoint() upload_endpoint}
   *    .multipart_info(com.fendevan.common.model.AddMediaMultiPartInfo | null) // nullable {@link AddMediaResponse#multipart_info() multipart_info}
   *    .upload_token(String | null) // nullable {@link AddMediaResponse#upload_token() upload_token}
   *    .unique_id(String | null) // nullable {@link AddMediaResponse#unique_id() unique_id}
   *    .exist(Boolean | null) // nullable {@link AddMediaResponse#exist() exist}
   *    .build();
   * </pre>
   * @return A new ImmutableAddMediaResponse builder
   */
  public static ImmutableAddMediaResponse.Builder builder() {
    // Each call returns a fresh builder with every attribute null.
    return new ImmutableAddMediaResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAddMediaResponse ImmutableAddMediaResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Unset attributes stay null and build() checks none of them, so an empty builder produces an
     * instance with all fourteen attributes null.
     */
    private @Nullable String cover_img_link;
    private @Nullable String cover_img_upload_endpoint;
    private @Nullable String fail_callback;
    private @Nullable String file_key;
    private @Nullable AddMediaResponseFormData form_data;
    private @Nullable String internal_id;
    private @Nullable String link;
    private @Nullable String multipart_callback;
    private @Nullable String succ_callback;
    private @Nullable String upload_endpoint;
    private @Nullable AddMediaMultiPartInfo multipart_info;
    private @Nullable String upload_token;
    private @Nullable String unique_id;
    private @Nullable Boolean exist;

    /**
     * Private so builders are obtained only through ImmutableAddMediaResponse.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AddMediaResponse} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AddMediaResponse instance) {
      // Fails fast on a null source instead of failing at the first accessor call.
      Preconditions.checkNotNull(instance, "instance");
      @Nullable String cover_img_linkValue = instance.cover_img_link();
      // Null values from the source are skipped rather than copied, so from never clears an
      // attribute. If link("a") was set before from(source) and source.link() returns null, the
      // builder keeps "a". Each accessor on the source is called exactly once.
      if (cover_img_linkValue != null) {
        cover_img_link(cover_img_linkValue);
      }
      @Nullable String cover_img_upload_endpointValue = instance.cover_img_upload_endpoint();
      if (cover_img_upload_endpointValue != null) {
        cover_img_upload_endpoint(cover_img_upload_endpointValue);
      }
      @Nullable String fail_callbackValue = instance.fail_callback();
      if (fail_callbackValue != null) {
        fail_callback(fail_callbackValue);
      }
      @Nullable String file_keyValue = instance.file_key();
      if (file_keyValue != null) {
        file_key(file_keyValue);
      }
      @Nullable AddMediaResponseFormData form_dataValue = instance.form_data();
      if (form_dataValue != null) {
        form_data(form_dataValue);
      }
      @Nullable String internal_idValue = instance.internal_id();
      if (internal_idValue != null) {
        internal_id(internal_idValue);
      }
      @Nullable String linkValue = instance.link();
      if (linkValue != null) {
        link(linkValue);
      }
      @Nullable String multipart_callbackValue = instance.multipart_callback();
      if (multipart_callbackValue != null) {
        multipart_callback(multipart_callbackValue);
      }
      @Nullable String succ_callbackValue = instance.succ_callback();
      if (succ_callbackValue != null) {
        succ_callback(succ_callbackValue);
      }
      @Nullable String upload_endpointValue = instance.upload_endpoint();
      if (upload_endpointValue != null) {
        upload_endpoint(upload_endpointValue);
      }
      @Nullable AddMediaMultiPartInfo multipart_infoValue = instance.multipart_info();
      if (multipart_infoValue != null) {
        multipart_info(multipart_infoValue);
      }
      @Nullable String upload_tokenValue = instance.upload_token();
      if (upload_tokenValue != null) {
        upload_token(upload_tokenValue);
      }
      @Nullable String unique_idValue = instance.unique_id();
      if (unique_idValue != null) {
        unique_id(unique_idValue);
      }
      @Nullable Boolean existValue = instance.exist();
      if (existValue != null) {
        exist(existValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#cover_img_link() cover_img_link} attribute.
     * @param cover_img_link The value for cover_img_link (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cover_img_link(@Nullable String cover_img_link) {
      // Setters overwrite: the last call wins, and passing null clears a value set earlier or
      // copied in by from.
      this.cover_img_link = cover_img_link;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#cover_img_upload_endpoint() cover_img_upload_endpoint} attribute.
     * @param cover_img_upload_endpoint The value for cover_img_upload_endpoint (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cover_img_upload_endpoint(@Nullable String cover_img_upload_endpoint) {
      this.cover_img_upload_endpoint = cover_img_upload_endpoint;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#fail_callback() fail_callback} attribute.
     * @param fail_callback The value for fail_callback (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fail_callback(@Nullable String fail_callback) {
      this.fail_callback = fail_callback;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#file_key() file_key} attribute.
     * @param file_key The value for file_key (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder file_key(@Nullable String file_key) {
      this.file_key = file_key;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#form_data() form_data} attribute.
     * @param form_data The value for form_data (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder form_data(@Nullable AddMediaResponseFormData form_data) {
      this.form_data = form_data;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#internal_id() internal_id} attribute.
     * @param internal_id The value for internal_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder internal_id(@Nullable String internal_id) {
      this.internal_id = internal_id;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#link() link} attribute.
     * @param link The value for link (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder link(@Nullable String link) {
      this.link = link;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#multipart_callback() multipart_callback} attribute.
     * @param multipart_callback The value for multipart_callback (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder multipart_callback(@Nullable String multipart_callback) {
      this.multipart_callback = multipart_callback;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#succ_callback() succ_callback} attribute.
     * @param succ_callback The value for succ_callback (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder succ_callback(@Nullable String succ_callback) {
      this.succ_callback = succ_callback;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#upload_endpoint() upload_endpoint} attribute.
     * @param upload_endpoint The value for upload_endpoint (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_endpoint(@Nullable String upload_endpoint) {
      this.upload_endpoint = upload_endpoint;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#multipart_info() multipart_info} attribute.
     * @param multipart_info The value for multipart_info (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder multipart_info(@Nullable AddMediaMultiPartInfo multipart_info) {
      this.multipart_info = multipart_info;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#upload_token() upload_token} attribute.
     * @param upload_token The value for upload_token (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_token(@Nullable String upload_token) {
      this.upload_token = upload_token;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#unique_id() unique_id} attribute.
     * @param unique_id The value for unique_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unique_id(@Nullable String unique_id) {
      this.unique_id = unique_id;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponse#exist() exist} attribute.
     * @param exist The value for exist (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder exist(@Nullable Boolean exist) {
      this.exist = exist;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAddMediaResponse ImmutableAddMediaResponse}.
     * @return An immutable instance of AddMediaResponse
     */
    public ImmutableAddMediaResponse build() {
      // build() does not reset the builder. A second build() returns a separate instance
      // reflecting any setter calls made in between, and instances built earlier keep their values
      // because they hold their own final fields.
      return new ImmutableAddMediaResponse(
          cover_img_link,
          cover_img_upload_endpoint,
          fail_callback,
          file_key,
          form_data,
          internal_id,
          link,
          multipart_callback,
          succ_callback,
          upload_endpoint,
          multipart_info,
          upload_token,
          unique_id,
          exist);
    }
  }
}

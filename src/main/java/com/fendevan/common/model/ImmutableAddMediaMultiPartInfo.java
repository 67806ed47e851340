package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.JsonObject;

/**
 * Instances come only from the builder, copyOf or the with-methods, since the constructor is
 * private. The JsonObject is stored by reference, not copied.
 */
public final class ImmutableAddMediaMultiPartInfo implements AddMediaMultiPartInfo {
  private final @Nullable JsonObject multipart_upload_endpoints;
  private final @Nullable String upload_id;

  private ImmutableAddMediaMultiPartInfo(
      @Nullable JsonObject multipart_upload_endpoints,
      @Nullable String upload_id) {
    this.multipart_upload_endpoints = multipart_upload_endpoints;
    this.upload_id = upload_id;
  }

  /**
   * @return The value of the {@code multipart_upload_endpoints} attribute
   */
  @Override
  public @Nullable JsonObject multipart_upload_endpoints() {
    return multipart_upload_endpoints;
  }

  /**
   * @return The value of the {@code upload_id} attribute
   */
  @Override
  public @Nullable String upload_id() {
    return upload_id;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaMultiPartInfo#multipart_upload_endpoints() multipart_upload_endpoints} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for multipart_upload_endpoints (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaMultiPartInfo withMultipart_upload_endpoints(@Nullable JsonObject value) {
    // This is a reference check, not equals, so an equal but distinct JsonObject still produces a
    // new instance.
    if (this.multipart_upload_endpoints == value) return this;
    return new ImmutableAddMediaMultiPartInfo(value, this.upload_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaMultiPartInfo#upload_id() upload_id} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for upload_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaMultiPartInfo withUpload_id(@Nullable String value) {
    // An equal upload_id, including null to null, returns this rather than a new instance.
    if (Objects.equal(this.upload_id, value)) return this;
    return new ImmutableAddMediaMultiPartInfo(this.multipart_upload_endpoints, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAddMediaMultiPartInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only this concrete class can compare equal. Another AddMediaMultiPartInfo implementation
    // with the same values is not equal.
    return another instanceof ImmutableAddMediaMultiPartInfo
        && equalTo((ImmutableAddMediaMultiPartInfo) another);
  }

  private boolean equalTo(ImmutableAddMediaMultiPartInfo another) {
    return Objects.equal(multipart_upload_endpoints, another.multipart_upload_endpoints)
        && Objects.equal(upload_id, another.upload_id);
  }

  /**
   * Computes a hash code from attributes: {@code multipart_upload_endpoints}, {@code upload_id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = 33 * h + fieldHash, and int overflow wraps silently. With both fields null,
    // each hash is 0, so h = 5381 * 33 * 33 = 5,859,909.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(multipart_upload_endpoints);
    h += (h << 5) + Objects.hashCode(upload_id);
    return h;
  }

  /**
   * Prints the immutable value {@code AddMediaMultiPartInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null fields are left out, so an all-null value prints as AddMediaMultiPartInfo{}.
    return MoreObjects.toStringHelper("AddMediaMultiPartInfo")
        .omitNullValues()
        .add("multipart_upload_endpoints", multipart_upload_endpoints)
        .add("upload_id", upload_id)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AddMediaMultiPartInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AddMediaMultiPartInfo instance
   */
  public static ImmutableAddMediaMultiPartInfo copyOf(AddMediaMultiPartInfo instance) {
    // Input that is already this class is returned as is, with no copy.
    if (instance instanceof ImmutableAddMediaMultiPartInfo) {
      return (ImmutableAddMediaMultiPartInfo) instance;
    }
    return ImmutableAddMediaMultiPartInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAddMediaMultiPartInfo ImmutableAddMediaMultiPartInfo}.
   * <pre>
   * ImmutableAddMediaMultiPartInfo.builder()
   *    .multipart_upload_endpoints(@Nullable com.google.gson.JsonObject | null) // nullable {@link AddMediaMultiPartInfo#multipart_upload_endpoints() multipart_upload_endpoints}
   *    .upload_id(@Nullable String | null) // nullable {@link AddMediaMultiPartInfo#upload_id() upload_id}
   *    .build();
   * </pre>
   * @return A new ImmutableAddMediaMultiPartInfo builder
   */
  public static ImmutableAddMediaMultiPartInfo.Builder builder() {
    return new ImmutableAddMediaMultiPartInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAddMediaMultiPartInfo ImmutableAddMediaMultiPartInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Both fields start null. Calling build() with nothing set gives an all-null value.
     */
    private @Nullable JsonObject multipart_upload_endpoints;
    private @Nullable String upload_id;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AddMediaMultiPartInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AddMediaMultiPartInfo instance) {
      // A null instance fails at once with a NullPointerException whose message is "instance".
      Preconditions.checkNotNull(instance, "instance");
      @Nullable JsonObject multipart_upload_endpointsValue = instance.multipart_upload_endpoints();
      // A null in the source never overwrites a value the builder already holds, so from() merges
      // into the builder rather than resetting it.
      if (multipart_upload_endpointsValue != null) {
        multipart_upload_endpoints(multipart_upload_endpointsValue);
      }
      @Nullable String upload_idValue = instance.upload_id();
      if (upload_idValue != null) {
        upload_id(upload_idValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaMultiPartInfo#multipart_upload_endpoints() multipart_upload_endpoints} attribute.
     * @param multipart_upload_endpoints The value for multipart_upload_endpoints (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder multipart_upload_endpoints(@Nullable JsonObject multipart_upload_endpoints) {
      this.multipart_upload_endpoints = multipart_upload_endpoints;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaMultiPartInfo#upload_id() upload_id} attribute.
     * @param upload_id The value for upload_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_id(@Nullable String upload_id) {
      this.upload_id = upload_id;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAddMediaMultiPartInfo ImmutableAddMediaMultiPartInfo}.
     * @return An immutable instance of AddMediaMultiPartInfo
     */
    public ImmutableAddMediaMultiPartInfo build() {
      // No field is checked here, because every attribute is nullable, so build() never rejects
      // input.
      return new ImmutableAddMediaMultiPartInfo(multipart_upload_endpoints, upload_id);
    }
  }
}

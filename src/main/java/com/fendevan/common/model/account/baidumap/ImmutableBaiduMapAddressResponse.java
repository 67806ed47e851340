package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Instances come only from builder(), copyOf() or the with* methods, because the constructor is
 * private. Any attribute may be null.
 */
public final class ImmutableBaiduMapAddressResponse implements BaiduMapAddressResponse {
  private final String status;
  private final BaiduMapAddressResult result;

  private ImmutableBaiduMapAddressResponse(
      @Nullable String status,
      @Nullable BaiduMapAddressResult result) {
    this.status = status;
    this.result = result;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public @Nullable String status() {
    return status;
  }

  /**
   * @return The value of the {@code result} attribute
   */
  @Override
  public @Nullable BaiduMapAddressResult result() {
    return result;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResponse#status() status} attribute (can be {@code null}).
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResponse withStatus(@Nullable String value) {
    if (Objects.equal(this.status, value)) return this;
    return new ImmutableBaiduMapAddressResponse(value, this.result);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResponse#result() result} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for result (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResponse withResult(@Nullable BaiduMapAddressResult value) {
    if (this.result == value) return this;
    return new ImmutableBaiduMapAddressResponse(this.status, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBaiduMapAddressResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Equality requires this concrete class. Another BaiduMapAddressResponse implementation with
    // the same values is never equal to it.
    return another instanceof ImmutableBaiduMapAddressResponse
        && equalTo((ImmutableBaiduMapAddressResponse) another);
  }

  private boolean equalTo(ImmutableBaiduMapAddressResponse another) {
    // result is compared through its own equals, so equal nested values count, not just the same
    // reference.
    return Objects.equal(status, another.status)
        && Objects.equal(result, another.result);
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code result}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h*33 + hash, wrapping on overflow. With both attributes null: 5381*33 =
    // 177573, then 177573*33 = 5859909.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(status);
    h += (h << 5) + Objects.hashCode(result);
    return h;
  }

  /**
   * Prints the immutable value {@code BaiduMapAddressResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are dropped, so an all-null value prints as BaiduMapAddressResponse{}.
    return MoreObjects.toStringHelper("BaiduMapAddressResponse")
        .omitNullValues()
        .add("status", status)
        .add("result", result)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link BaiduMapAddressResponse} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BaiduMapAddressResponse instance
   */
  public static ImmutableBaiduMapAddressResponse copyOf(BaiduMapAddressResponse instance) {
    // A null instance falls through to from() and fails there with NullPointerException.
    if (instance instanceof ImmutableBaiduMapAddressResponse) {
      return (ImmutableBaiduMapAddressResponse) instance;
    }
    return ImmutableBaiduMapAddressResponse.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBaiduMapAddressResponse ImmutableBaiduMapAddressResponse}.
   * <pre>
   * ImmutableBaiduMapAddressResponse.builder()
   *    .status(String | null) // nullable status
   *    .result(com.fendevan.common.model.account.baidumap.BaiduMapAddressResult | null) // nullable result
   *    .build();
   * </pre>
   * @return A new ImmutableBaiduMapAddressResponse builder
   */
  public static ImmutableBaiduMapAddressResponse.Builder builder() {
    return new ImmutableBaiduMapAddressResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBaiduMapAddressResponse ImmutableBaiduMapAddressResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    private @Nullable String status;
    private @Nullable BaiduMapAddressResult result;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BaiduMapAddressResponse} instance.
     * Null values of the given instance do not replace values already set.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BaiduMapAddressResponse instance) {
      // Because nulls are skipped, calling from() twice merges the two sources, and later non-null
      // values win.
      Preconditions.checkNotNull(instance, "instance");
      @Nullable String statusValue = instance.status();
      if (statusValue != null) {
        status(statusValue);
      }
      @Nullable BaiduMapAddressResult resultValue = instance.result();
      if (resultValue != null) {
        result(resultValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResponse#status() status} attribute.
     * @param status The value for status (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResponse#result() result} attribute.
     * @param result The value for result (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder result(@Nullable BaiduMapAddressResult result) {
      this.result = result;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBaiduMapAddressResponse ImmutableBaiduMapAddressResponse}.
     * @return An immutable instance of BaiduMapAddressResponse
     */
    public ImmutableBaiduMapAddressResponse build() {
      // build() does no validation and can be called repeatedly. Each call returns a new instance,
      // and the builder keeps its values.
      return new ImmutableBaiduMapAddressResponse(status, result);
    }
  }
}

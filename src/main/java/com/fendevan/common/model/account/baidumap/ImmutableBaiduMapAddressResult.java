package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Every attribute is optional. The fields are final and set once, so a changed value always means
 * a new instance.
 */
public final class ImmutableBaiduMapAddressResult
    implements BaiduMapAddressResult {
  private final @Nullable String formatted_address;
  private final @Nullable String business;
  private final @Nullable BaiduMapLocationComponent addressComponent;
  private final @Nullable Integer cityCode;

  /**
   * Private, so instances come only from the builder, copyOf or the with methods. No argument is
   * checked, so any mix of nulls is accepted. The two String parameters sit next to each other, so
   * swapping them still compiles.
   */
  private ImmutableBaiduMapAddressResult(
      @Nullable String formatted_address,
      @Nullable String business,
      @Nullable BaiduMapLocationComponent addressComponent,
      @Nullable Integer cityCode) {
    this.formatted_address = formatted_address;
    this.business = business;
    this.addressComponent = addressComponent;
    this.cityCode = cityCode;
  }

  /**
   * @return The value of the {@code formatted_address} attribute
   */
  @Override
  public @Nullable String formatted_address() {
    return formatted_address;
  }

  /**
   * @return The value of the {@code business} attribute
   */
  @Override
  public @Nullable String business() {
    return business;
  }

  /**
   * @return The value of the {@code addressComponent} attribute
   */
  @Override
  public @Nullable BaiduMapLocationComponent addressComponent() {
    return addressComponent;
  }

  /**
   * @return The value of the {@code cityCode} attribute
   */
  @Override
  public @Nullable Integer cityCode() {
    return cityCode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResult#formatted_address() formatted_address} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for formatted_address (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResult withFormatted_address(@Nullable String value) {
    // Objects.equal is null-safe, so passing null when the field is already null returns this
    // instead of a copy.
    if (Objects.equal(this.formatted_address, value)) return this;
    return new ImmutableBaiduMapAddressResult(value, this.business, this.addressComponent, this.cityCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResult#business() business} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for business (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResult withBusiness(@Nullable String value) {
    if (Objects.equal(this.business, value)) return this;
    return new ImmutableBaiduMapAddressResult(this.formatted_address, value, this.addressComponent, this.cityCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResult#addressComponent() addressComponent} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for addressComponent (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResult withAddressComponent(@Nullable BaiduMapLocationComponent value) {
    // This compares identity only. An equal but distinct component still yields a new instance,
    // and that instance then compares equal to this one.
    if (this.addressComponent == value) return this;
    return new ImmutableBaiduMapAddressResult(this.formatted_address, this.business, value, this.cityCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapAddressResult#cityCode() cityCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cityCode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapAddressResult withCityCode(@Nullable Integer value) {
    if (Objects.equal(this.cityCode, value)) return this;
    return new ImmutableBaiduMapAddressResult(this.formatted_address, this.business, this.addressComponent, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBaiduMapAddressResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only this concrete class matches. Another BaiduMapAddressResult implementation with the same
    // values is not equal until it is passed through copyOf.
    if (this == another) return true;
    return another instanceof ImmutableBaiduMapAddressResult
        && equalTo((ImmutableBaiduMapAddressResult) another);
  }

  private boolean equalTo(ImmutableBaiduMapAddressResult another) {
    // This must cover the same attributes as hashCode, or equal values could hash differently.
    // addressComponent is compared with its own equals, not by identity.
    return Objects.equal(formatted_address, another.formatted_address)
        && Objects.equal(business, another.business)
        && Objects.equal(addressComponent, another.addressComponent)
        && Objects.equal(cityCode, another.cityCode);
  }

  /**
   * Computes a hash code from attributes: {@code formatted_address}, {@code business}, {@code addressComponent}, {@code cityCode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash and wraps on int overflow. Guava's varargs
    // Objects.hashCode wraps the single field in an array, so a null field adds 31 and a value x
    // adds 31 + x.hashCode(). With formatted_address null, the first step gives 5381 * 33 + 31 =
    // 177604.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(formatted_address);
    h += (h << 5) + Objects.hashCode(business);
    h += (h << 5) + Objects.hashCode(addressComponent);
    h += (h << 5) + Objects.hashCode(cityCode);
    return h;
  }

  /**
   * Prints the immutable value {@code BaiduMapAddressResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out, so an all-null value prints as BaiduMapAddressResult{}. The
    // label is the interface name, not the class name.
    return MoreObjects.toStringHelper("BaiduMapAddressResult")
        .omitNullValues()
        .add("formatted_address", formatted_address)
        .add("business", business)
        .add("addressComponent", addressComponent)
        .add("cityCode", cityCode)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link BaiduMapAddressResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BaiduMapAddressResult instance
   */
  public static ImmutableBaiduMapAddressResult copyOf(BaiduMapAddressResult instance) {
    // An existing instance is returned as is, so the result may be the very object passed in.
    if (instance instanceof ImmutableBaiduMapAddressResult) {
      return (ImmutableBaiduMapAddressResult) instance;
    }
    // Other implementations are read once through their accessors. A null argument fails in
    // Builder.from.
    return ImmutableBaiduMapAddressResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBaiduMapAddressResult ImmutableBaiduMapAddressResult}.
   * <pre>
   * ImmutableBaiduMapAddressResult.builder()
   *    .formatted_address(String | null) // nullable {@link BaiduMapAddressResult#formatted_address() formatted_address}
   *    .business(String | null) // nullable {@link BaiduMapAddressResult#business() business}
   *    .addressComponent(com.fendevan.common.model.account.baidumap.BaiduMapLocationComponent | null) // nullable {@link BaiduMapAddressResult#addressComponent() addressComponent}
   *    .cityCode(Integer | null) // nullable {@link BaiduMapAddressResult#cityCode() cityCode}
   *    .build();
   * </pre>
   * @return A new ImmutableBaiduMapAddressResult builder
   */
  public static ImmutableBaiduMapAddressResult.Builder builder() {
    return new ImmutableBaiduMapAddressResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBaiduMapAddressResult ImmutableBaiduMapAddressResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable String formatted_address;
    private @Nullable String business;
    private @Nullable BaiduMapLocationComponent addressComponent;
    private @Nullable Integer cityCode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BaiduMapAddressResult} instance.
     * Attribute values that are not {@code null} replace those already set; {@code null} values are skipped.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(BaiduMapAddressResult instance) {
      // Throws NullPointerException with the message "instance" before any accessor is called.
      Preconditions.checkNotNull(instance, "instance");
      // Null attributes are skipped rather than written, so values already set on this builder
      // survive. Calling from twice merges the sources, and the later non-null value wins.
      @Nullable String formatted_addressValue = instance.formatted_address();
      if (formatted_addressValue != null) {
        formatted_address(formatted_addressValue);
      }
      @Nullable String businessValue = instance.business();
      if (businessValue != null) {
        business(businessValue);
      }
      @Nullable BaiduMapLocationComponent addressComponentValue = instance.addressComponent();
      if (addressComponentValue != null) {
        addressComponent(addressComponentValue);
      }
      @Nullable Integer cityCodeValue = instance.cityCode();
      if (cityCodeValue != null) {
        cityCode(cityCodeValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResult#formatted_address() formatted_address} attribute.
     * @param formatted_address The value for formatted_address (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder formatted_address(@Nullable String formatted_address) {
      this.formatted_address = formatted_address;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResult#business() business} attribute.
     * @param business The value for business (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder business(@Nullable String business) {
      this.business = business;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResult#addressComponent() addressComponent} attribute.
     * @param addressComponent The value for addressComponent (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addressComponent(@Nullable BaiduMapLocationComponent addressComponent) {
      this.addressComponent = addressComponent;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapAddressResult#cityCode() cityCode} attribute.
     * @param cityCode The value for cityCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder cityCode(@Nullable Integer cityCode) {
      this.cityCode = cityCode;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBaiduMapAddressResult ImmutableBaiduMapAddressResult}.
     * @return An immutable instance of BaiduMapAddressResult
     */
    public ImmutableBaiduMapAddressResult build() {
      // No attribute is required, so a fresh builder builds an all-null instance. The builder is
      // not reset, so later setter calls affect later builds.
      return new ImmutableBaiduMapAddressResult(formatted_address, business, addressComponent, cityCode);
    }
  }
}

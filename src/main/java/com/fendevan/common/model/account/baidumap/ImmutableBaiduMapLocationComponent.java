package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Holds the parts of a location. All seven attributes are optional Strings, distance included, so
 * no parsing or range check happens here.
 */
public final class ImmutableBaiduMapLocationComponent
    implements BaiduMapLocationComponent {
  private final @Nullable String city;
  private final @Nullable String direction;
  private final @Nullable String distance;
  private final @Nullable String district;
  private final @Nullable String province;
  private final @Nullable String street;
  private final @Nullable String street_number;

  /**
   * All seven parameters are Strings, so a swapped argument still compiles. Every caller below
   * passes them in this declared order and changes only the replaced slot.
   */
  private ImmutableBaiduMapLocationComponent(
      @Nullable String city,
      @Nullable String direction,
      @Nullable String distance,
      @Nullable String district,
      @Nullable String province,
      @Nullable String street,
      @Nullable String street_number) {
    this.city = city;
    this.direction = direction;
    this.distance = distance;
    this.district = district;
    this.province = province;
    this.street = street;
    this.street_number = street_number;
  }

  /**
   * @return The value of the {@code city} attribute
   */
  @Override
  public @Nullable String city() {
    return city;
  }

  /**
   * @return The value of the {@code direction} attribute
   */
  @Override
  public @Nullable String direction() {
    return direction;
  }

  /**
   * @return The value of the {@code distance} attribute
   */
  @Override
  public @Nullable String distance() {
    return distance;
  }

  /**
   * @return The value of the {@code district} attribute
   */
  @Override
  public @Nullable String district() {
    return district;
  }

  /**
   * @return The value of the {@code province} attribute
   */
  @Override
  public @Nullable String province() {
    return province;
  }

  /**
   * @return The value of the {@code street} attribute
   */
  @Override
  public @Nullable String street() {
    return street;
  }

  /**
   * @return The value of the {@code street_number} attribute
   */
  @Override
  public @Nullable String street_number() {
    return street_number;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#city() city} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for city (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withCity(@Nullable String value) {
    // Objects.equal is null-safe and compares Strings by content. An equal but distinct String, or
    // null over null, therefore returns this unchanged. Every with method in this class works this
    // way, unlike withAddressComponent on the address result.
    if (Objects.equal(this.city, value)) return this;
    return new ImmutableBaiduMapLocationComponent(value, this.direction, this.distance, this.district, this.province, this.street, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#direction() direction} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for direction (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withDirection(@Nullable String value) {
    if (Objects.equal(this.direction, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, value, this.distance, this.district, this.province, this.street, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#distance() distance} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distance (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withDistance(@Nullable String value) {
    if (Objects.equal(this.distance, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, this.direction, value, this.district, this.province, this.street, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#district() district} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for district (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withDistrict(@Nullable String value) {
    if (Objects.equal(this.district, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, this.direction, this.distance, value, this.province, this.street, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#province() province} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for province (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withProvince(@Nullable String value) {
    if (Objects.equal(this.province, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, this.direction, this.distance, this.district, value, this.street, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#street() street} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for street (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withStreet(@Nullable String value) {
    if (Objects.equal(this.street, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, this.direction, this.distance, this.district, this.province, value, this.street_number);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaiduMapLocationComponent#street_number() street_number} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for street_number (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaiduMapLocationComponent withStreet_number(@Nullable String value) {
    if (Objects.equal(this.street_number, value)) return this;
    return new ImmutableBaiduMapLocationComponent(this.city, this.direction, this.distance, this.district, this.province, this.street, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBaiduMapLocationComponent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only this concrete class matches, so another BaiduMapLocationComponent implementation with
    // identical values is unequal until passed through copyOf. ImmutableBaiduMapAddressResult
    // compares its addressComponent with this method, so this also decides whether two address
    // results are equal.
    if (this == another) return true;
    return another instanceof ImmutableBaiduMapLocationComponent
        && equalTo((ImmutableBaiduMapLocationComponent) another);
  }

  private boolean equalTo(ImmutableBaiduMapLocationComponent another) {
    // This must list the same attributes as hashCode. Adding a field to one without the other
    // breaks hash-based collections.
    return Objects.equal(city, another.city)
        && Objects.equal(direction, another.direction)
        && Objects.equal(distance, another.distance)
        && Objects.equal(district, another.district)
        && Objects.equal(province, another.province)
        && Objects.equal(street, another.street)
        && Objects.equal(street_number, another.street_number);
  }

  /**
   * Computes a hash code from attributes: {@code city}, {@code direction}, {@code distance}, {@code district}, {@code province}, {@code street}, {@code street_number}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each line computes h = h * 33 + field hash and wraps on int overflow. Guava's varargs
    // Objects.hashCode wraps the single argument in an array, so null adds 31 and a String s adds
    // 31 + s.hashCode(). With city null, the first step gives 5381 * 33 + 31 = 177604. Line order
    // matters, because swapping two fields changes the result.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(city);
    h += (h << 5) + Objects.hashCode(direction);
    h += (h << 5) + Objects.hashCode(distance);
    h += (h << 5) + Objects.hashCode(district);
    h += (h << 5) + Objects.hashCode(province);
    h += (h << 5) + Objects.hashCode(street);
    h += (h << 5) + Objects.hashCode(street_number);
    return h;
  }

  /**
   * Prints the immutable value {@code BaiduMapLocationComponent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are omitted, so an all-null component prints BaiduMapLocationComponent{}.
    // The label is the interface name.
    return MoreObjects.toStringHelper("BaiduMapLocationComponent")
        .omitNullValues()
        .add("city", city)
        .add("direction", direction)
        .add("distance", distance)
        .add("district", district)
        .add("province", province)
        .add("street", street)
        .add("street_number", street_number)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link BaiduMapLocationComponent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BaiduMapLocationComponent instance
   */
  public static ImmutableBaiduMapLocationComponent copyOf(BaiduMapLocationComponent instance) {
    // An existing instance is returned as is, so the result may be identical to the argument.
    if (instance instanceof ImmutableBaiduMapLocationComponent) {
      return (ImmutableBaiduMapLocationComponent) instance;
    }
    // Other implementations are read once through their accessors. A null argument fails in
    // Builder.from.
    return ImmutableBaiduMapLocationComponent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBaiduMapLocationComponent ImmutableBaiduMapLocationComponent}.
   * <pre>
   * ImmutableBaiduMapLocationComponent.builder()
   *    .city(String | null) // nullable {@link BaiduMapLocationComponent#city() city}
   *    .direction(String | null) // nullable {@link BaiduMapLocationComponent#direction() direction}
   *    .distance(String | null) // nullable {@link BaiduMapLocationComponent#distance() distance}
   *    .district(String | null) // nullable {@link BaiduMapLocationComponent#district() district}
   *    .province(String | null) // nullable {@link BaiduMapLocationComponent#province() province}
   *    .street(String | null) // nullable {@link BaiduMapLocationComponent#street() street}
   *    .street_number(String | null) // nullable {@link BaiduMapLocationComponent#street_number() street_number}
   *    .build();
   * </pre>
   * @return A new ImmutableBaiduMapLocationComponent builder
   */
  public static ImmutableBaiduMapLocationComponent.Builder builder() {
    return new ImmutableBaiduMapLocationComponent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBaiduMapLocationComponent ImmutableBaiduMapLocationComponent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable String city;
    private @Nullable String direction;
    private @Nullable String distance;
    private @Nullable String district;
    private @Nullable String province;
    private @Nullable String street;
    private @Nullable String street_number;

    /**
     * Reachable only through builder(). All fields start null.
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BaiduMapLocationComponent} instance.
     * Attribute values that are not {@code null} replace those already set; {@code null} values are skipped.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(BaiduMapLocationComponent instance) {
      // Throws NullPointerException with the message "instance" before any attribute is read.
      Preconditions.checkNotNull(instance, "instance");
      // Null values never overwrite. A builder that already has city set keeps it when the
      // source's city is null. Applying from to two sources merges them, and the later non-null
      // value wins for each attribute.
      @Nullable String cityValue = instance.city();
      if (cityValue != null) {
        city(cityValue);
      }
      @Nullable String directionValue = instance.direction();
      if (directionValue != null) {
        direction(directionValue);
      }
      @Nullable String distanceValue = instance.distance();
      if (distanceValue != null) {
        distance(distanceValue);
      }
      @Nullable String districtValue = instance.district();
      if (districtValue != null) {
        district(districtValue);
      }
      @Nullable String provinceValue = instance.province();
      if (provinceValue != null) {
        province(provinceValue);
      }
      @Nullable String streetValue = instance.street();
      if (streetValue != null) {
        street(streetValue);
      }
      @Nullable String street_numberValue = instance.street_number();
      if (street_numberValue != null) {
        street_number(street_numberValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#city() city} attribute.
     * @param city The value for city (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder city(@Nullable String city) {
      this.city = city;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#direction() direction} attribute.
     * @param direction The value for direction (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder direction(@Nullable String direction) {
      this.direction = direction;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#distance() distance} attribute.
     * @param distance The value for distance (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distance(@Nullable String distance) {
      this.distance = distance;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#district() district} attribute.
     * @param district The value for district (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder district(@Nullable String district) {
      this.district = district;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#province() province} attribute.
     * @param province The value for province (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder province(@Nullable String province) {
      this.province = province;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#street() street} attribute.
     * @param street The value for street (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder street(@Nullable String street) {
      this.street = street;
      return this;
    }

    /**
     * Initializes the value for the {@link BaiduMapLocationComponent#street_number() street_number} attribute.
     * @param street_number The value for street_number (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder street_number(@Nullable String street_number) {
      this.street_number = street_number;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBaiduMapLocationComponent ImmutableBaiduMapLocationComponent}.
     * @return An immutable instance of BaiduMapLocationComponent
     */
    public ImmutableBaiduMapLocationComponent build() {
      // No attribute is required, so an untouched builder builds an all-null component. The
      // builder is not reset, so it can build again with further setters applied on top.
      return new ImmutableBaiduMapLocationComponent(city, direction, distance, district, province, street, street_number);
    }
  }
}

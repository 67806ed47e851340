package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Immutable value holding three nullable strings. Nothing is validated, so all-null is a valid
 * instance. Instances come only from the builder, copyOf or the with methods.
 */
public final class ImmutableAddMediaResponseFormData
    implements AddMediaResponseFormData {
  private final @Nullable String additionalProp1;
  private final @Nullable String additionalProp2;
  private final @Nullable String additionalProp3;

  /**
   * All three parameters are String and positional, so swapping two arguments compiles but stores
   * values under the wrong names. The with methods and build() rely on this order.
   */
  private ImmutableAddMediaResponseFormData(
      @Nullable String additionalProp1,
      @Nullable String additionalProp2,
      @Nullable String additionalProp3) {
    this.additionalProp1 = additionalProp1;
    this.additionalProp2 = additionalProp2;
    this.additionalProp3 = additionalProp3;
  }

  /**
   * Returns the stored value, which may be null; null and never set cannot be told apart.
   */
  @Override
  public @Nullable String additionalProp1() {
    return additionalProp1;
  }

  @Override
  public @Nullable String additionalProp2() {
    return additionalProp2;
  }

  @Override
  public @Nullable String additionalProp3() {
    return additionalProp3;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponseFormData#additionalProp1() additionalProp1} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for additionalProp1 (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponseFormData withAdditionalProp1(@Nullable String value) {
    // Null-safe comparison: withAdditionalProp1(null) on a null attribute returns this, and an
    // equal but distinct String also returns this.
    if (Objects.equal(this.additionalProp1, value)) return this;
    return new ImmutableAddMediaResponseFormData(value, this.additionalProp2, this.additionalProp3);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponseFormData#additionalProp2() additionalProp2} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for additionalProp2 (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponseFormData withAdditionalProp2(@Nullable String value) {
    if (Objects.equal(this.additionalProp2, value)) return this;
    return new ImmutableAddMediaResponseFormData(this.additionalProp1, value, this.additionalProp3);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaResponseFormData#additionalProp3() additionalProp3} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for additionalProp3 (can be {@code null})
   * @return A reference to this object if its value was the same, or a new immutable object with the updated value
   */
  public final ImmutableAddMediaResponseFormData withAdditionalProp3(@Nullable String value) {
    if (Objects.equal(this.additionalProp3, value)) return this;
    return new ImmutableAddMediaResponseFormData(this.additionalProp1, this.additionalProp2, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAddMediaResponseFormData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only this concrete class compares equal. Another AddMediaResponseFormData implementation
    // with the same values does not, so convert it with copyOf first. A null argument fails
    // instanceof and returns false.
    return another instanceof ImmutableAddMediaResponseFormData
        && equalTo((ImmutableAddMediaResponseFormData) another);
  }

  private boolean equalTo(ImmutableAddMediaResponseFormData another) {
    return Objects.equal(additionalProp1, another.additionalProp1)
        && Objects.equal(additionalProp2, another.additionalProp2)
        && Objects.equal(additionalProp3, another.additionalProp3);
  }

  /**
   * Computes a hash code from attributes: {@code additionalProp1}, {@code additionalProp2}, {@code additionalProp3}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h * 33 + fieldHash, with 0 for null. With all three null the value runs 5381,
    // 177573, 5859909, 193376997. It must hash the same attributes as equalTo, in a fixed order.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(additionalProp1);
    h += (h << 5) + Objects.hashCode(additionalProp2);
    h += (h << 5) + Objects.hashCode(additionalProp3);
    return h;
  }

  /**
   * Prints the immutable value {@code AddMediaResponseFormData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out, so an all-null instance prints as AddMediaResponseFormData{}.
    return MoreObjects.toStringHelper("AddMediaResponseFormData")
        .omitNullValues()
        .add("additionalProp1", additionalProp1)
        .add("additionalProp2", additionalProp2)
        .add("additionalProp3", additionalProp3)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AddMediaResponseFormData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AddMediaResponseFormData instance
   */
  public static ImmutableAddMediaResponseFormData copyOf(AddMediaResponseFormData instance) {
    if (instance instanceof ImmutableAddMediaResponseFormData) {
      return (ImmutableAddMediaResponseFormData) instance;
    }
    // A null instance reaches Builder.from and throws NullPointerException with the message
    // "instance".
    return ImmutableAddMediaResponseFormData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAddMediaResponseFormData ImmutableAddMediaResponseFormData}.
   * <pre>
   * ImmutableAddMediaResponseFormData.builder()
   *    .additionalProp1(String | null) // nullable {@link AddMediaResponseFormData#additionalProp1() additionalProp1}
   *    .additionalProp2(String | null) // nullable {@link AddMediaResponseFormData#additionalProp2() additionalProp2}
   *    .additionalProp3(String | null) // nullable {@link AddMediaResponseFormData#additionalProp3() additionalProp3}
   *    .build();
   * </pre>
   * @return A new ImmutableAddMediaResponseFormData builder
   */
  public static ImmutableAddMediaResponseFormData.Builder builder() {
    return new ImmutableAddMediaResponseFormData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAddMediaResponseFormData ImmutableAddMediaResponseFormData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable String additionalProp1;
    private @Nullable String additionalProp2;
    private @Nullable String additionalProp3;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AddMediaResponseFormData} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AddMediaResponseFormData instance) {
      Preconditions.checkNotNull(instance, "instance");
      @Nullable String additionalProp1Value = instance.additionalProp1();
      // Null values are skipped rather than copied, so from never clears a value already set on
      // the builder.
      if (additionalProp1Value != null) {
        additionalProp1(additionalProp1Value);
      }
      @Nullable String additionalProp2Value = instance.additionalProp2();
      if (additionalProp2Value != null) {
        additionalProp2(additionalProp2Value);
      }
      @Nullable String additionalProp3Value = instance.additionalProp3();
      if (additionalProp3Value != null) {
        additionalProp3(additionalProp3Value);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponseFormData#additionalProp1() additionalProp1} attribute.
     * @param additionalProp1 The value for additionalProp1 (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder additionalProp1(@Nullable String additionalProp1) {
      this.additionalProp1 = additionalProp1;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponseFormData#additionalProp2() additionalProp2} attribute.
     * @param additionalProp2 The value for additionalProp2 (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder additionalProp2(@Nullable String additionalProp2) {
      this.additionalProp2 = additionalProp2;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaResponseFormData#additionalProp3() additionalProp3} attribute.
     * @param additionalProp3 The value for additionalProp3 (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder additionalProp3(@Nullable String additionalProp3) {
      this.additionalProp3 = additionalProp3;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAddMediaResponseFormData ImmutableAddMediaResponseFormData}.
     * @return An immutable instance of AddMediaResponseFormData
     */
    public ImmutableAddMediaResponseFormData build() {
      // No attribute is required, so an empty builder yields an all-null instance. The builder is
      // not reset and can build again.
      return new ImmutableAddMediaResponseFormData(additionalProp1, additionalProp2, additionalProp3);
    }
  }
}

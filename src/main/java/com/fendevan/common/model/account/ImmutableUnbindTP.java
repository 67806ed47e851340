package com.fendevan.common.model.account;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable value for UnbindTP holding a single int, type, with no range check.
 */
public final class ImmutableUnbindTP implements UnbindTP {
  private final int type;

  private ImmutableUnbindTP(int type) {
    this.type = type;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnbindTP#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnbindTP withType(int value) {
    // Only a different number produces a copy; an equal value returns this.
    if (this.type == value) return this;
    return new ImmutableUnbindTP(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnbindTP} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only ImmutableUnbindTP instances compare equal; another UnbindTP with the same type does
    // not.
    return another instanceof ImmutableUnbindTP
        && equalTo((ImmutableUnbindTP) another);
  }

  private boolean equalTo(ImmutableUnbindTP another) {
    return type == another.type;
  }

  /**
   * Computes a hash code from attributes: {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes 5381 * 33 + type, with int overflow wrapping. Example: type 1 gives 177574 and type
    // 0 gives 177573, so distinct types never collide.
    int h = 5381;
    h += (h << 5) + type;
    return h;
  }

  /**
   * Prints the immutable value {@code UnbindTP} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UnbindTP")
        .omitNullValues()
        .add("type", type)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UnbindTP} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnbindTP instance
   */
  public static ImmutableUnbindTP copyOf(UnbindTP instance) {
    // Existing instances are returned as is. A null instance throws NullPointerException with
    // message "instance" from Builder.from.
    if (instance instanceof ImmutableUnbindTP) {
      return (ImmutableUnbindTP) instance;
    }
    return ImmutableUnbindTP.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnbindTP ImmutableUnbindTP}.
   * <pre>
   * ImmutableUnbindTP.builder()
   *    .type(int) // required {@link UnbindTP#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableUnbindTP builder
   */
  public static ImmutableUnbindTP.Builder builder() {
    return new ImmutableUnbindTP.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnbindTP ImmutableUnbindTP}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    /**
     * The single bit forces an explicit type(...) call, so the int default of 0 is never used
     * silently.
     */
    private long initBits = 0x1L;

    private int type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnbindTP} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UnbindTP instance) {
      Preconditions.checkNotNull(instance, "instance");
      type(instance.type());
      return this;
    }

    /**
     * Initializes the value for the {@link UnbindTP#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder type(int type) {
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnbindTP ImmutableUnbindTP}.
     * @return An immutable instance of UnbindTP
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnbindTP build() {
      // Fails when type(...) was never called, even though the field holds 0.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUnbindTP(type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build UnbindTP, some of required attributes are not set " + attributes;
    }
  }
}

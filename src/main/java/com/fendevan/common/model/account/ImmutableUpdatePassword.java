package com.fendevan.common.model.account;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable value for UpdatePassword with two required Strings. Every path to the private
 * constructor rejects null, so both fields are never null, and equals and hashCode use them
 * without null checks.
 */
public final class ImmutableUpdatePassword implements UpdatePassword {
  private final String old_password;
  private final String new_password;

  private ImmutableUpdatePassword(String old_password, String new_password) {
    this.old_password = old_password;
    this.new_password = new_password;
  }

  /**
   * @return The value of the {@code old_password} attribute
   */
  @Override
  public String old_password() {
    return old_password;
  }

  /**
   * @return The value of the {@code new_password} attribute
   */
  @Override
  public String new_password() {
    return new_password;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UpdatePassword#old_password() old_password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for old_password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUpdatePassword withOld_password(String value) {
    // A null value makes equals return false, then checkNotNull throws NullPointerException with
    // message "old_password". An equal value returns this.
    if (this.old_password.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "old_password");
    return new ImmutableUpdatePassword(newValue, this.new_password);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UpdatePassword#new_password() new_password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for new_password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUpdatePassword withNew_password(String value) {
    // Same order as withOld_password; null fails with message "new_password".
    if (this.new_password.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "new_password");
    return new ImmutableUpdatePassword(this.old_password, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUpdatePassword} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUpdatePassword
        && equalTo((ImmutableUpdatePassword) another);
  }

  /**
   * Only ImmutableUpdatePassword instances reach this point. Order matters: swapping old and new
   * passwords gives a value that is not equal.
   */
  private boolean equalTo(ImmutableUpdatePassword another) {
    return old_password.equals(another.old_password)
        && new_password.equals(another.new_password);
  }

  /**
   * Computes a hash code from attributes: {@code old_password}, {@code new_password}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h = (5381 * 33 + hash(old)) * 33 + hash(new). Because of the differing weights, swapping the
    // two strings usually changes the hash.
    int h = 5381;
    h += (h << 5) + old_password.hashCode();
    h += (h << 5) + new_password.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UpdatePassword} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UpdatePassword")
        .omitNullValues()
        .add("old_password", old_password)
        .add("new_password", new_password)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UpdatePassword} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UpdatePassword instance
   */
  public static ImmutableUpdatePassword copyOf(UpdatePassword instance) {
    // An existing instance is returned as is. A null instance throws NullPointerException from
    // Builder.from.
    if (instance instanceof ImmutableUpdatePassword) {
      return (ImmutableUpdatePassword) instance;
    }
    return ImmutableUpdatePassword.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUpdatePassword ImmutableUpdatePassword}.
   * <pre>
   * ImmutableUpdatePassword.builder()
   *    .old_password(String) // required {@link UpdatePassword#old_password() old_password}
   *    .new_password(String) // required {@link UpdatePassword#new_password() new_password}
   *    .build();
   * </pre>
   * @return A new ImmutableUpdatePassword builder
   */
  public static ImmutableUpdatePassword.Builder builder() {
    return new ImmutableUpdatePassword.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUpdatePassword ImmutableUpdatePassword}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_OLD_PASSWORD = 0x1L;
    private static final long INIT_BIT_NEW_PASSWORD = 0x2L;
    /**
     * 0x3 sets both required bits, and each setter clears one.
     */
    private long initBits = 0x3L;

    private String old_password;
    private String new_password;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UpdatePassword} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UpdatePassword instance) {
      // Both values are required, so a null from either accessor throws NullPointerException from
      // its setter.
      Preconditions.checkNotNull(instance, "instance");
      old_password(instance.old_password());
      new_password(instance.new_password());
      return this;
    }

    /**
     * Initializes the value for the {@link UpdatePassword#old_password() old_password} attribute.
     * @param old_password The value for old_password 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder old_password(String old_password) {
      // Setting the value again overwrites the earlier one, and the bit stays cleared.
      this.old_password = Preconditions.checkNotNull(old_password, "old_password");
      initBits &= ~INIT_BIT_OLD_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link UpdatePassword#new_password() new_password} attribute.
     * @param new_password The value for new_password 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder new_password(String new_password) {
      this.new_password = Preconditions.checkNotNull(new_password, "new_password");
      initBits &= ~INIT_BIT_NEW_PASSWORD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUpdatePassword ImmutableUpdatePassword}.
     * @return An immutable instance of UpdatePassword
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUpdatePassword build() {
      // A remaining bit means old_password(...) or new_password(...) was never called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUpdatePassword(old_password, new_password);
    }

    private String formatRequiredAttributesMessage() {
      // Example: with only new_password set, initBits is 0x1 and the message names only
      // old_password.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_OLD_PASSWORD) != 0) attributes.add("old_password");
      if ((initBits & INIT_BIT_NEW_PASSWORD) != 0) attributes.add("new_password");
      return "Cannot build UpdatePassword, some of required attributes are not set " + attributes;
    }
  }
}

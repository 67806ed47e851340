package com.fendevan.common.model.account;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable UsernameCheck whose single attribute, username, is required and never null.
 */
public final class ImmutableUsernameCheck implements UsernameCheck {
  private final String username;

  private ImmutableUsernameCheck(String username) {
    this.username = username;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UsernameCheck#username() username} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUsernameCheck withUsername(String value) {
    // The equality test runs before the null check. A null value makes equals return false and
    // then fails checkNotNull with NullPointerException.
    if (this.username.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableUsernameCheck(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUsernameCheck} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUsernameCheck
        && equalTo((ImmutableUsernameCheck) another);
  }

  private boolean equalTo(ImmutableUsernameCheck another) {
    // username is never null, so no null-safe comparison is needed.
    return username.equals(another.username);
  }

  /**
   * Computes a hash code from attributes: {@code username}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Equals 5381*33 + username.hashCode(). For username "a" that is 177573 + 97 = 177670.
    int h = 5381;
    h += (h << 5) + username.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UsernameCheck} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UsernameCheck")
        .omitNullValues()
        .add("username", username)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UsernameCheck} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UsernameCheck instance
   */
  public static ImmutableUsernameCheck copyOf(UsernameCheck instance) {
    // An instance that is already immutable is returned unchanged.
    if (instance instanceof ImmutableUsernameCheck) {
      return (ImmutableUsernameCheck) instance;
    }
    return ImmutableUsernameCheck.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUsernameCheck ImmutableUsernameCheck}.
   * <pre>
   * ImmutableUsernameCheck.builder()
   *    .username(String) // required {@link UsernameCheck#username() username}
   *    .build();
   * </pre>
   * @return A new ImmutableUsernameCheck builder
   */
  public static ImmutableUsernameCheck.Builder builder() {
    return new ImmutableUsernameCheck.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUsernameCheck ImmutableUsernameCheck}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    /**
     * Starts with the username bit set. Only username() clears it, so build() fails until a
     * non-null username has been given.
     */
    private long initBits = 0x1L;

    private String username;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UsernameCheck} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(UsernameCheck instance) {
      Preconditions.checkNotNull(instance, "instance");
      username(instance.username());
      return this;
    }

    /**
     * Initializes the value for the {@link UsernameCheck#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder username(String username) {
      // Null is rejected here rather than at build time.
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUsernameCheck ImmutableUsernameCheck}.
     * @return An immutable instance of UsernameCheck
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUsernameCheck build() {
      // Fails with e.g. "Cannot build UsernameCheck, some of required attributes are not set
      // [username]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUsernameCheck(username);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      return "Cannot build UsernameCheck, some of required attributes are not set " + attributes;
    }
  }
}

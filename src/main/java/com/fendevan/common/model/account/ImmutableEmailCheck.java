package com.fendevan.common.model.account;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable EmailCheck whose single attribute, email, is required and never null.
 */
public final class ImmutableEmailCheck implements EmailCheck {
  private final String email;

  private ImmutableEmailCheck(String email) {
    this.email = email;
  }

  /**
   * @return The value of the {@code email} attribute
   */
  @Override
  public String email() {
    return email;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmailCheck#email() email} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for email
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmailCheck withEmail(String value) {
    // The equality test runs before the null check. A null value makes equals return false and
    // then fails checkNotNull with NullPointerException.
    if (this.email.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "email");
    return new ImmutableEmailCheck(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEmailCheck} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEmailCheck
        && equalTo((ImmutableEmailCheck) another);
  }

  private boolean equalTo(ImmutableEmailCheck another) {
    // email is never null, so no null-safe comparison is needed.
    return email.equals(another.email);
  }

  /**
   * Computes a hash code from attributes: {@code email}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Equals 5381*33 + email.hashCode(). For email "a" that is 177573 + 97 = 177670.
    int h = 5381;
    h += (h << 5) + email.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code EmailCheck} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("EmailCheck")
        .omitNullValues()
        .add("email", email)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link EmailCheck} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EmailCheck instance
   */
  public static ImmutableEmailCheck copyOf(EmailCheck instance) {
    // An instance that is already immutable is returned unchanged.
    if (instance instanceof ImmutableEmailCheck) {
      return (ImmutableEmailCheck) instance;
    }
    return ImmutableEmailCheck.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEmailCheck ImmutableEmailCheck}.
   * <pre>
   * ImmutableEmailCheck.builder()
   *    .email(String) // required {@link EmailCheck#email() email}
   *    .build();
   * </pre>
   * @return A new ImmutableEmailCheck builder
   */
  public static ImmutableEmailCheck.Builder builder() {
    return new ImmutableEmailCheck.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEmailCheck ImmutableEmailCheck}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_EMAIL = 0x1L;
    /**
     * Starts with the email bit set. Only email() clears it, so build() fails until a
     * non-null email has been given.
     */
    private long initBits = 0x1L;

    private String email;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code EmailCheck} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(EmailCheck instance) {
      Preconditions.checkNotNull(instance, "instance");
      email(instance.email());
      return this;
    }

    /**
     * Initializes the value for the {@link EmailCheck#email() email} attribute.
     * @param email The value for email 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder email(String email) {
      // Null is rejected here rather than at build time.
      this.email = Preconditions.checkNotNull(email, "email");
      initBits &= ~INIT_BIT_EMAIL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableEmailCheck ImmutableEmailCheck}.
     * @return An immutable instance of EmailCheck
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEmailCheck build() {
      // Fails with e.g. "Cannot build EmailCheck, some of required attributes are not set
      // [email]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEmailCheck(email);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_EMAIL) != 0) attributes.add("email");
      return "Cannot build EmailCheck, some of required attributes are not set " + attributes;
    }
  }
}

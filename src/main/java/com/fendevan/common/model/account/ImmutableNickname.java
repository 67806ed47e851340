package com.fendevan.common.model.account;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable Nickname whose single attribute, nickname, is required and never null.
 */
public final class ImmutableNickname implements Nickname {
  private final String nickname;

  private ImmutableNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * @return The value of the {@code nickname} attribute
   */
  @Override
  public String nickname() {
    return nickname;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Nickname#nickname() nickname} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nickname
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNickname withNickname(String value) {
    // The equality test runs before the null check. A null value makes equals return false and
    // then fails checkNotNull with NullPointerException.
    if (this.nickname.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "nickname");
    return new ImmutableNickname(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNickname} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNickname
        && equalTo((ImmutableNickname) another);
  }

  private boolean equalTo(ImmutableNickname another) {
    // nickname is never null, so no null-safe comparison is needed.
    return nickname.equals(another.nickname);
  }

  /**
   * Computes a hash code from attributes: {@code nickname}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Equals 5381*33 + nickname.hashCode(). For nickname "a" that is 177573 + 97 = 177670.
    int h = 5381;
    h += (h << 5) + nickname.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Nickname} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Nickname")
        .omitNullValues()
        .add("nickname", nickname)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Nickname} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Nickname instance
   */
  public static ImmutableNickname copyOf(Nickname instance) {
    // An instance that is already immutable is returned unchanged.
    if (instance instanceof ImmutableNickname) {
      return (ImmutableNickname) instance;
    }
    return ImmutableNickname.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNickname ImmutableNickname}.
   * <pre>
   * ImmutableNickname.builder()
   *    .nickname(String) // required {@link Nickname#nickname() nickname}
   *    .build();
   * </pre>
   * @return A new ImmutableNickname builder
   */
  public static ImmutableNickname.Builder builder() {
    return new ImmutableNickname.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNickname ImmutableNickname}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NICKNAME = 0x1L;
    /**
     * Starts with the nickname bit set. Only nickname() clears it, so build() fails until a
     * non-null nickname has been given.
     */
    private long initBits = 0x1L;

    private String nickname;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Nickname} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Nickname instance) {
      Preconditions.checkNotNull(instance, "instance");
      nickname(instance.nickname());
      return this;
    }

    /**
     * Initializes the value for the {@link Nickname#nickname() nickname} attribute.
     * @param nickname The value for nickname 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder nickname(String nickname) {
      // Null is rejected here rather than at build time.
      this.nickname = Preconditions.checkNotNull(nickname, "nickname");
      initBits &= ~INIT_BIT_NICKNAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNickname ImmutableNickname}.
     * @return An immutable instance of Nickname
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNickname build() {
      // Fails with e.g. "Cannot build Nickname, some of required attributes are not set
      // [nickname]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNickname(nickname);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_NICKNAME) != 0) attributes.add("nickname");
      return "Cannot build Nickname, some of required attributes are not set " + attributes;
    }
  }
}

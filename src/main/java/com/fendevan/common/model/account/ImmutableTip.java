package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable value for Tip. username and type are required and open_id is nullable. Only the
 * private constructor creates instances, and every path to it rejects a null username, so username
 * is never null here.
 */
public final class ImmutableTip implements Tip {
  private final String username;
  private final int type;
  private final @Nullable String open_id;

  /**
   * Stores its arguments unchecked; callers must have rejected a null username.
   */
  private ImmutableTip(String username, int type, @Nullable String open_id) {
    this.username = username;
    this.type = type;
    this.open_id = open_id;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * @return The value of the {@code open_id} attribute
   */
  @Override
  public @Nullable String open_id() {
    return open_id;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Tip#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTip withUsername(String value) {
    // The equality check comes first. A null value makes equals return false, then checkNotNull
    // throws NullPointerException with message "username". An equal value returns this.
    if (this.username.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableTip(newValue, this.type, this.open_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Tip#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTip withType(int value) {
    // Any int is accepted. Only a different number produces a copy.
    if (this.type == value) return this;
    return new ImmutableTip(this.username, value, this.open_id);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link Tip#open_id() open_id} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for open_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTip withOpen_id(@Nullable String value) {
    // Two nulls count as equal, so clearing an open_id that is already null returns this.
    if (Objects.equal(this.open_id, value)) return this;
    return new ImmutableTip(this.username, this.type, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTip} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only ImmutableTip instances can be equal; other Tip implementations with the same values are
    // not.
    return another instanceof ImmutableTip
        && equalTo((ImmutableTip) another);
  }

  private boolean equalTo(ImmutableTip another) {
    // username is compared directly since it is never null; open_id may be null and goes through
    // Objects.equal.
    return username.equals(another.username)
        && type == another.type
        && Objects.equal(open_id, another.open_id);
  }

  /**
   * Computes a hash code from attributes: {@code username}, {@code type}, {@code open_id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same h * 33 + x scheme as the other value classes. With username hash u, type t and a null
    // open_id, h = ((5381 * 33 + u) * 33 + t) * 33.
    int h = 5381;
    h += (h << 5) + username.hashCode();
    h += (h << 5) + type;
    h += (h << 5) + Objects.hashCode(open_id);
    return h;
  }

  /**
   * Prints the immutable value {@code Tip} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // A null open_id is left out of the text.
    return MoreObjects.toStringHelper("Tip")
        .omitNullValues()
        .add("username", username)
        .add("type", type)
        .add("open_id", open_id)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Tip} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Tip instance
   */
  public static ImmutableTip copyOf(Tip instance) {
    // Existing ImmutableTip instances are returned without copying. A null instance throws
    // NullPointerException from Builder.from.
    if (instance instanceof ImmutableTip) {
      return (ImmutableTip) instance;
    }
    return ImmutableTip.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTip ImmutableTip}.
   * <pre>
   * ImmutableTip.builder()
   *    .username(String) // required {@link Tip#username() username}
   *    .type(int) // required {@link Tip#type() type}
   *    .open_id(String | null) // nullable {@link Tip#open_id() open_id}
   *    .build();
   * </pre>
   * @return A new ImmutableTip builder
   */
  public static ImmutableTip.Builder builder() {
    return new ImmutableTip.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTip ImmutableTip}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    /**
     * 0x3 sets both required bits. build needs username(...) and type(...) to clear them, even
     * when type is 0.
     */
    private long initBits = 0x3L;

    private String username;
    private int type;
    private @Nullable String open_id;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Tip} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Tip instance) {
      Preconditions.checkNotNull(instance, "instance");
      username(instance.username());
      type(instance.type());
      // A null open_id is skipped, so a value set earlier on this builder is kept.
      @Nullable String open_idValue = instance.open_id();
      if (open_idValue != null) {
        open_id(open_idValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Tip#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link Tip#type() type} attribute.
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
     * Initializes the value for the {@link Tip#open_id() open_id} attribute.
     * @param open_id The value for open_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder open_id(@Nullable String open_id) {
      // Touches no init bit; null clears an earlier value.
      this.open_id = open_id;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTip ImmutableTip}.
     * @return An immutable instance of Tip
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTip build() {
      // A remaining bit means a required setter was not called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTip(username, type, open_id);
    }

    private String formatRequiredAttributesMessage() {
      // Example: with only type set, initBits is 0x1 and the message names only username.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build Tip, some of required attributes are not set " + attributes;
    }
  }
}

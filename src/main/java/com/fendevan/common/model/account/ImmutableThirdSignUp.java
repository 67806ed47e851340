package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable value for ThirdSignUp with five required attributes (username, email, type, open_id,
 * token) and five nullable ones. New instances come only from the private constructor, which is
 * called by Builder.build() and the with-methods. Both reject null for required Strings, so those
 * fields are never null here, and equals, hashCode and the with-methods read them without null
 * checks.
 */
public final class ImmutableThirdSignUp extends ThirdSignUp {
  private final String username;
  private final String email;
  private final int type;
  private final String open_id;
  private final @Nullable String avatar;
  private final String token;
  private final @Nullable String token_secret;
  private final @Nullable String union_id;
  private final @Nullable String name;
  private final @Nullable String nickname;

  /**
   * Stores its arguments unchecked. Every caller must already have rejected null for username,
   * email, open_id and token.
   */
  private ImmutableThirdSignUp(
      String username,
      String email,
      int type,
      String open_id,
      @Nullable String avatar,
      String token,
      @Nullable String token_secret,
      @Nullable String union_id,
      @Nullable String name,
      @Nullable String nickname) {
    this.username = username;
    this.email = email;
    this.type = type;
    this.open_id = open_id;
    this.avatar = avatar;
    this.token = token;
    this.token_secret = token_secret;
    this.union_id = union_id;
    this.name = name;
    this.nickname = nickname;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * @return The value of the {@code email} attribute
   */
  @Override
  public String email() {
    return email;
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
  public String open_id() {
    return open_id;
  }

  /**
   * @return The value of the {@code avatar} attribute
   */
  @Override
  public @Nullable String avatar() {
    return avatar;
  }

  /**
   * @return The value of the {@code token} attribute
   */
  @Override
  public String token() {
    return token;
  }

  /**
   * @return The value of the {@code token_secret} attribute
   */
  @Override
  public @Nullable String token_secret() {
    return token_secret;
  }

  /**
   * @return The value of the {@code union_id} attribute
   */
  @Override
  public @Nullable String union_id() {
    return union_id;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public @Nullable String name() {
    return name;
  }

  /**
   * @return The value of the {@code nickname} attribute
   */
  @Override
  public @Nullable String nickname() {
    return nickname;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ThirdSignUp#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withUsername(String value) {
    // The comparison runs before the null check. A null value makes equals return false, then
    // checkNotNull throws NullPointerException with message "username". An equal value returns
    // this same instance, not a copy, so identity is kept.
    if (this.username.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableThirdSignUp(
        newValue,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ThirdSignUp#email() email} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for email
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withEmail(String value) {
    // Same order as withUsername: an equal email returns this, and null fails at checkNotNull with
    // message "email".
    if (this.email.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "email");
    return new ImmutableThirdSignUp(
        this.username,
        newValue,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ThirdSignUp#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withType(int value) {
    // type is a plain int with no range check, so 0 or a negative number is stored like any other
    // value. Only a different number produces a copy.
    if (this.type == value) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        value,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ThirdSignUp#open_id() open_id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for open_id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withOpen_id(String value) {
    // An equal open_id returns this; null throws NullPointerException with message "open_id".
    if (this.open_id.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "open_id");
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        newValue,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ThirdSignUp#avatar() avatar} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for avatar (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withAvatar(@Nullable String value) {
    // Objects.equal treats two nulls as equal, so clearing an avatar that is already null returns
    // this. Otherwise null is stored as given.
    if (Objects.equal(this.avatar, value)) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        value,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ThirdSignUp#token() token} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for token
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withToken(String value) {
    // An equal token returns this; null throws NullPointerException with message "token".
    if (this.token.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "token");
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        newValue,
        this.token_secret,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ThirdSignUp#token_secret() token_secret} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for token_secret (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withToken_secret(@Nullable String value) {
    if (Objects.equal(this.token_secret, value)) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        value,
        this.union_id,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ThirdSignUp#union_id() union_id} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for union_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withUnion_id(@Nullable String value) {
    if (Objects.equal(this.union_id, value)) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        value,
        this.name,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ThirdSignUp#name() name} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withName(@Nullable String value) {
    if (Objects.equal(this.name, value)) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        value,
        this.nickname);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ThirdSignUp#nickname() nickname} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nickname (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableThirdSignUp withNickname(@Nullable String value) {
    if (Objects.equal(this.nickname, value)) return this;
    return new ImmutableThirdSignUp(
        this.username,
        this.email,
        this.type,
        this.open_id,
        this.avatar,
        this.token,
        this.token_secret,
        this.union_id,
        this.name,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableThirdSignUp} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only ImmutableThirdSignUp instances can be equal to this one. Another ThirdSignUp with the
    // same attribute values is not equal. The class is final, so the check stays symmetric.
    return another instanceof ImmutableThirdSignUp
        && equalTo((ImmutableThirdSignUp) another);
  }

  private boolean equalTo(ImmutableThirdSignUp another) {
    // Required fields use equals directly because they are never null; nullable ones go through
    // Objects.equal. This list must name the same attributes as hashCode, or equal values could
    // hash differently.
    return username.equals(another.username)
        && email.equals(another.email)
        && type == another.type
        && open_id.equals(another.open_id)
        && Objects.equal(avatar, another.avatar)
        && token.equals(another.token)
        && Objects.equal(token_secret, another.token_secret)
        && Objects.equal(union_id, another.union_id)
        && Objects.equal(name, another.name)
        && Objects.equal(nickname, another.nickname);
  }

  /**
   * Computes a hash code from attributes: {@code username}, {@code email}, {@code type}, {@code open_id}, {@code avatar}, {@code token}, {@code token_secret}, {@code union_id}, {@code name}, {@code nickname}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x, since (h << 5) adds 32 * h, and int overflow wraps
    // silently. Example: one attribute with hash 0 gives 5381 * 33 = 177573. Null nullable
    // attributes add 0, and attribute order changes the result.
    int h = 5381;
    h += (h << 5) + username.hashCode();
    h += (h << 5) + email.hashCode();
    h += (h << 5) + type;
    h += (h << 5) + open_id.hashCode();
    h += (h << 5) + Objects.hashCode(avatar);
    h += (h << 5) + token.hashCode();
    h += (h << 5) + Objects.hashCode(token_secret);
    h += (h << 5) + Objects.hashCode(union_id);
    h += (h << 5) + Objects.hashCode(name);
    h += (h << 5) + Objects.hashCode(nickname);
    return h;
  }

  /**
   * Prints the immutable value {@code ThirdSignUp} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops unset nullable attributes from the text; type always appears because an
    // int is never null. The label is the abstract name ThirdSignUp.
    return MoreObjects.toStringHelper("ThirdSignUp")
        .omitNullValues()
        .add("username", username)
        .add("email", email)
        .add("type", type)
        .add("open_id", open_id)
        .add("avatar", avatar)
        .add("token", token)
        .add("token_secret", token_secret)
        .add("union_id", union_id)
        .add("name", name)
        .add("nickname", nickname)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ThirdSignUp} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ThirdSignUp instance
   */
  public static ImmutableThirdSignUp copyOf(ThirdSignUp instance) {
    // An instance that is already immutable is returned as is. A null instance is not an instance
    // of anything, so it falls through to Builder.from, which throws NullPointerException with
    // message "instance".
    if (instance instanceof ImmutableThirdSignUp) {
      return (ImmutableThirdSignUp) instance;
    }
    // from sets all five required attributes, so build cannot fail for missing ones here. A
    // required accessor returning null throws NullPointerException from its setter instead.
    return ImmutableThirdSignUp.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableThirdSignUp ImmutableThirdSignUp}.
   * <pre>
   * ImmutableThirdSignUp.builder()
   *    .username(String) // required {@link ThirdSignUp#username() username}
   *    .email(String) // required {@link ThirdSignUp#email() email}
   *    .type(int) // required {@link ThirdSignUp#type() type}
   *    .open_id(String) // required {@link ThirdSignUp#open_id() open_id}
   *    .avatar(String | null) // nullable {@link ThirdSignUp#avatar() avatar}
   *    .token(String) // required {@link ThirdSignUp#token() token}
   *    .token_secret(String | null) // nullable {@link ThirdSignUp#token_secret() token_secret}
   *    .union_id(String | null) // nullable {@link ThirdSignUp#union_id() union_id}
   *    .name(String | null) // nullable {@link ThirdSignUp#name() name}
   *    .nickname(String | null) // nullable {@link ThirdSignUp#nickname() nickname}
   *    .build();
   * </pre>
   * @return A new ImmutableThirdSignUp builder
   */
  public static ImmutableThirdSignUp.Builder builder() {
    return new ImmutableThirdSignUp.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableThirdSignUp ImmutableThirdSignUp}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. Nullable attributes have no bit and stay null unless set.
     */
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_EMAIL = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private static final long INIT_BIT_OPEN_ID = 0x8L;
    private static final long INIT_BIT_TOKEN = 0x10L;
    /**
     * 0x1f is 0x1 + 0x2 + 0x4 + 0x8 + 0x10, so all five required bits start set. Each required
     * setter clears its bit, and build needs the value to reach 0.
     */
    private long initBits = 0x1fL;

    private String username;
    private String email;
    /**
     * Defaults to 0, but INIT_BIT_TYPE still forces an explicit type(...) call, even when the
     * wanted value is 0.
     */
    private int type;
    private String open_id;
    private @Nullable String avatar;
    private String token;
    private @Nullable String token_secret;
    private @Nullable String union_id;
    private @Nullable String name;
    private @Nullable String nickname;

    /**
     * Private; obtain one through ImmutableThirdSignUp.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ThirdSignUp} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ThirdSignUp instance) {
      Preconditions.checkNotNull(instance, "instance");
      username(instance.username());
      email(instance.email());
      type(instance.type());
      open_id(instance.open_id());
      // Null nullable values are skipped rather than copied, so a value set earlier on this
      // builder survives. For example, after avatar("x"), from(an instance with a null avatar)
      // keeps "x". Required values always overwrite earlier ones.
      @Nullable String avatarValue = instance.avatar();
      if (avatarValue != null) {
        avatar(avatarValue);
      }
      token(instance.token());
      @Nullable String token_secretValue = instance.token_secret();
      if (token_secretValue != null) {
        token_secret(token_secretValue);
      }
      @Nullable String union_idValue = instance.union_id();
      if (union_idValue != null) {
        union_id(union_idValue);
      }
      @Nullable String nameValue = instance.name();
      if (nameValue != null) {
        name(nameValue);
      }
      @Nullable String nicknameValue = instance.nickname();
      if (nicknameValue != null) {
        nickname(nicknameValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      // Clearing an already cleared bit is harmless, so calling the setter twice keeps the last
      // value.
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#email() email} attribute.
     * @param email The value for email 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder email(String email) {
      this.email = Preconditions.checkNotNull(email, "email");
      initBits &= ~INIT_BIT_EMAIL;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#type() type} attribute.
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
     * Initializes the value for the {@link ThirdSignUp#open_id() open_id} attribute.
     * @param open_id The value for open_id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder open_id(String open_id) {
      this.open_id = Preconditions.checkNotNull(open_id, "open_id");
      initBits &= ~INIT_BIT_OPEN_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#avatar() avatar} attribute.
     * @param avatar The value for avatar (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder avatar(@Nullable String avatar) {
      // Nullable setters touch no init bit. Passing null clears a value set earlier.
      this.avatar = avatar;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#token() token} attribute.
     * @param token The value for token 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder token(String token) {
      this.token = Preconditions.checkNotNull(token, "token");
      initBits &= ~INIT_BIT_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#token_secret() token_secret} attribute.
     * @param token_secret The value for token_secret (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder token_secret(@Nullable String token_secret) {
      this.token_secret = token_secret;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#union_id() union_id} attribute.
     * @param union_id The value for union_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder union_id(@Nullable String union_id) {
      this.union_id = union_id;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#name() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    /**
     * Initializes the value for the {@link ThirdSignUp#nickname() nickname} attribute.
     * @param nickname The value for nickname (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nickname(@Nullable String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * Builds a new {@link ImmutableThirdSignUp ImmutableThirdSignUp}.
     * @return An immutable instance of ThirdSignUp
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableThirdSignUp build() {
      // A bit that is still set means a required setter was never called, so nothing is built and
      // the exception names the missing attributes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableThirdSignUp(
          username,
          email,
          type,
          open_id,
          avatar,
          token,
          token_secret,
          union_id,
          name,
          nickname);
    }

    private String formatRequiredAttributesMessage() {
      // Names are added in bit order. Example: with only username and token set, initBits is 0x0e,
      // and the message names email, type and open_id.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_EMAIL) != 0) attributes.add("email");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_OPEN_ID) != 0) attributes.add("open_id");
      if ((initBits & INIT_BIT_TOKEN) != 0) attributes.add("token");
      return "Cannot build ThirdSignUp, some of required attributes are not set " + attributes;
    }
  }
}

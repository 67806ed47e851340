/*
 * Holds one third-party login's ids, tokens and type as values fixed at construction, read back
 * through the ThirdLogin accessors. The nested Builder collects values across setter calls and
 * tracks in a bit mask which required attributes are still unset. build() hands everything to the
 * private constructor, so open_id, token and type must each be set at least once first. union_id
 * and token_secret may be skipped and stay null.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable ThirdLogin: open_id, token and type are required; union_id and token_secret may be null.
 * Instances come only from {@link #builder()}.
 */
public final class ImmutableThirdLogin implements ThirdLogin {
  private final String open_id;
  private final @Nullable String union_id;
  private final String token;
  private final @Nullable String token_secret;
  private final int type;

  /**
   * Stores its arguments without checks; the Builder's null checks and bit mask are what make sure
   * open_id and token are present.
   */
  private ImmutableThirdLogin(String open_id, @Nullable String union_id, String token, @Nullable String token_secret, int type) {
    this.open_id = open_id;
    this.union_id = union_id;
    this.token = token;
    this.token_secret = token_secret;
    this.type = type;
  }

  @Override
  public String open_id() {
    return open_id;
  }

  @Override
  @Nullable
  public String union_id() {
    return union_id;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  @Nullable
  public String token_secret() {
    return token_secret;
  }

  @Override
  public int type() {
    return type;
  }

  /**
   * Creates a builder for {@link ImmutableThirdLogin ImmutableThirdLogin}.
   * @return A new ImmutableThirdLogin builder
   */
  public static ImmutableThirdLogin.Builder builder() {
    return new ImmutableThirdLogin.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableThirdLogin ImmutableThirdLogin}. {@link #build()} fails until every
   * required attribute has been set.
   */
  public static final class Builder {
    private static final long INIT_BIT_OPEN_ID = 0x1L;
    private static final long INIT_BIT_TOKEN = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    /**
     * One bit per required attribute, all set at start (0x1 | 0x2 | 0x4 = 0x7), and each required
     * setter clears its own bit, so 0 means every one was given.
     */
    private long initBits = 0x7L;

    private String open_id;
    private @Nullable String union_id;
    private String token;
    private @Nullable String token_secret;
    private int type;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder open_id(String open_id) {
      // A null throws NullPointerException with the message open_id before the bit is cleared, so
      // the attribute still counts as missing; a repeat call overwrites the value.
      this.open_id = Preconditions.checkNotNull(open_id, "open_id");
      initBits &= ~INIT_BIT_OPEN_ID;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder union_id(@Nullable String union_id) {
      this.union_id = union_id;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder token(String token) {
      this.token = Preconditions.checkNotNull(token, "token");
      initBits &= ~INIT_BIT_TOKEN;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder token_secret(@Nullable String token_secret) {
      this.token_secret = token_secret;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder type(int type) {
      // An int has no null to detect, so this bit is what tells an explicit 0 apart from the
      // field's default 0.
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableThirdLogin build() {
      // Example: with only open_id set, initBits is 0x6, so this throws with a message ending in
      // [token, type].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableThirdLogin(open_id, union_id, token, token_secret, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_OPEN_ID) != 0) attributes.add("open_id");
      if ((initBits & INIT_BIT_TOKEN) != 0) attributes.add("token");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ThirdLogin, some of required attributes are not set " + attributes;
    }
  }
}

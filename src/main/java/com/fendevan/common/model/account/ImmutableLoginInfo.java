package com.fendevan.common.model.account;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable LoginInfo: identifier and password are both required and never null.
 * Instances come only from {@link #builder()}.
 */
public final class ImmutableLoginInfo implements LoginInfo {
  private final String identifier;
  private final String password;

  private ImmutableLoginInfo(String identifier, String password) {
    this.identifier = identifier;
    this.password = password;
  }

  @Override
  public String identifier() {
    return identifier;
  }

  @Override
  public String password() {
    return password;
  }

  /**
   * Creates a builder for {@link ImmutableLoginInfo ImmutableLoginInfo}.
   * @return A new ImmutableLoginInfo builder
   */
  public static ImmutableLoginInfo.Builder builder() {
    return new ImmutableLoginInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLoginInfo ImmutableLoginInfo}. {@link #build()} fails until every
   * required attribute has been set.
   */
  public static final class Builder {
    private static final long INIT_BIT_IDENTIFIER = 0x1L;
    private static final long INIT_BIT_PASSWORD = 0x2L;
    private long initBits = 0x3L;

    private String identifier;
    private String password;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder identifier(String identifier) {
      this.identifier = Preconditions.checkNotNull(identifier, "identifier");
      initBits &= ~INIT_BIT_IDENTIFIER;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder password(String password) {
      this.password = Preconditions.checkNotNull(password, "password");
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLoginInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLoginInfo(identifier, password);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_IDENTIFIER) != 0) attributes.add("identifier");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      return "Cannot build LoginInfo, some of required attributes are not set " + attributes;
    }
  }
}

package com.fendevan.common.model.account;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable EmailLogin: username, email and password are all required and never null.
 * Instances come only from {@link #builder()}.
 */
public final class ImmutableEmailLogin implements EmailLogin {
  private final String username;
  private final String email;
  private final String password;

  private ImmutableEmailLogin(String username, String email, String password) {
    this.username = username;
    this.email = email;
    this.password = password;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String password() {
    return password;
  }

  /**
   * Creates a builder for {@link ImmutableEmailLogin ImmutableEmailLogin}.
   * @return A new ImmutableEmailLogin builder
   */
  public static ImmutableEmailLogin.Builder builder() {
    return new ImmutableEmailLogin.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEmailLogin ImmutableEmailLogin}. {@link #build()} fails until every
   * required attribute has been set.
   */
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_EMAIL = 0x2L;
    private static final long INIT_BIT_PASSWORD = 0x4L;
    private long initBits = 0x7L;

    private String username;
    private String email;
    private String password;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder email(String email) {
      this.email = Preconditions.checkNotNull(email, "email");
      initBits &= ~INIT_BIT_EMAIL;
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
    public ImmutableEmailLogin build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEmailLogin(username, email, password);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_EMAIL) != 0) attributes.add("email");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      return "Cannot build EmailLogin, some of required attributes are not set " + attributes;
    }
  }
}

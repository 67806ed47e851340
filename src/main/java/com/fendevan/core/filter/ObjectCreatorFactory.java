/*
 * Dagger factory for FilterCache: create() returns one shared factory held lazily by
 * InstanceHolder, and each get() builds a new FilterCache.
 */
package com.fendevan.core.filter;

import dagger.internal.Factory;

public final class ObjectCreatorFactory implements Factory<FilterCache> {
  @Override
  public FilterCache get() {
    return newInstance();
  }

  public static ObjectCreatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterCache newInstance() {
    return new FilterCache();
  }

  private static final class InstanceHolder {
    static final ObjectCreatorFactory INSTANCE = new ObjectCreatorFactory();
  }
}

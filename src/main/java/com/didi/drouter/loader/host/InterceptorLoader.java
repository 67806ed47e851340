package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/**
 * The global interceptor table of the DRouter build plugin ({@code @Interceptor} classes). The app
 * declares none: its interceptors are named on the routes (RouterLoader).
 */
@SuppressWarnings("rawtypes")
public class InterceptorLoader extends MetaLoader {

  @Override
  public void load(Map data) {
  }
}

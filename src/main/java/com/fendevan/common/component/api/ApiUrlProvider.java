/*
 * Picks server base URLs for the current build environment and classifies outgoing requests. Every
 * URL method reads the environment string from the injected DebugPreference on each call, so
 * environment and hostConfig must be set, as ApiUrlProviderFactory does, before any URL method
 * runs, or it throws NullPointerException. For RELEASE and unrecognised environments the main and
 * base URLs come from DevicePreference, while the STG and DEV cases and the api2 and gateway URLs
 * are fixed strings.
 */
package com.fendevan.common.component.api;

import android.content.Context;
import android.text.TextUtils;

import app.anim.ConnectivityUtils;
import app.preference.DebugPreference;
import app.preference.DevicePreference;

import okhttp3.A;

public class ApiUrlProvider {
  DebugPreference environment;

  DevicePreference hostConfig;

  /**
   * Fixed at construction from ConnectivityUtils.isConnected; true selects getApiHost and false
   * selects getAlternateApiHost for the life of this instance.
   */
  private boolean useHostConfig;

  public ApiUrlProvider(Context context) {
    useHostConfig = ConnectivityUtils.isConnected(context);
  }

  public String getMainApiUrl() {
    switch (environment.getEnvironment()) {
      case "RELEASE": {
        String hostFromConfig = useHostConfig ? hostConfig.getApiHost() : hostConfig.getAlternateApiHost();
        // A null or empty configured host falls back to the fixed production URL; a non-empty one
        // is returned exactly as stored, with no check for a trailing slash.
        if (TextUtils.isEmpty(hostFromConfig)) {
          return "https://api.clipshare.example/";
        } else {
          return hostFromConfig;
        }
      }
      case "STG": return "https://api.stg.clipshare.example/";
      case "DEV": return "https://api.dev.vn.maker.example/";
      // A null environment string makes the switch throw NullPointerException; any other unmatched
      // value is handled exactly like RELEASE.
      default: {
        String hostFromConfig = useHostConfig ? hostConfig.getApiHost() : hostConfig.getAlternateApiHost();
        if (TextUtils.isEmpty(hostFromConfig)) {
          return "https://api.clipshare.example/";
        } else {
          return hostFromConfig;
        }
      }
    }
  }

  public String getBaseUrl() {
    switch (environment.getEnvironment()) {
      case "STG": return "https://api.stg.clipshare.example/";
      case "DEV": return "https://api.dev.clipshare.example/";
      case "RELEASE": {
        String hostFromConfig = useHostConfig ? hostConfig.getApiHost() : hostConfig.getAlternateApiHost();
        if (TextUtils.isEmpty(hostFromConfig)) {
          return "https://api.clipshare.example/";
        } else {
          return hostFromConfig;
        }
      }
      default: {
        String hostFromConfig = useHostConfig ? hostConfig.getApiHost() : hostConfig.getAlternateApiHost();
        if (TextUtils.isEmpty(hostFromConfig)) {
          return "https://api.clipshare.example/";
        } else {
          return hostFromConfig;
        }
      }
    }
  }

  public String getApi2Url() {
    switch (environment.getEnvironment()) {
      case "STG": return "https://api2.stg.clipshare.example/";
      case "DEV": return "https://api2.dev.clipshare.example/";
      default: return "https://api2.clipshare.example/";
    }
  }

  public String getApi2Origin() {
    switch (environment.getEnvironment()) {
      case "STG": return "https://api2.stg.clipshare.example/";
      case "DEV": return "https://api2.dev.clipshare.example/";
      default: return "https://api2.clipshare.example/";
    }
  }

  public String getGatewayUrl() {
    switch (environment.getEnvironment()) {
      case "STG": return "https://api-gw.stg.clipshare.example/";
      case "DEV": return "https://api-gw.dev.clipshare.example/";
      default: return "https://api-gw.clipshare.example/";
    }
  }

  // True for requests to the app's own API hosts, except image file URLs.
  public boolean isApiRequest(A request) {
    // Host matching uses plain substring tests, and the image suffix tests are case-sensitive, so
    // a value ending in ".PNG" still counts as an API request.
    String api = request.l().j();
    return (api.contains("maker.example") || api.contains("clipshare.example") || api.contains("ngrok.io")) && !request.l().toString().endsWith(".jpg") && !request.l().toString().endsWith(".jpeg") && !request.l().toString().endsWith(".png");
  }
}

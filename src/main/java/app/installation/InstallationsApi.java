/*
 * Two asynchronous lookups, each returned as a non-null Task: getToken, whose forceRefresh flag
 * the caller picks, and getId, which yields a String.
 */
package app.installation;

import androidx.annotation.NonNull;

import com.google.firebase.installations.f;

import tasks.Task;

public interface InstallationsApi {
  @NonNull
  Task<f> getToken(boolean forceRefresh);

  @NonNull
  Task<String> getId();
}

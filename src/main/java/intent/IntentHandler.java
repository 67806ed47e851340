/*
 * Declares boolean-returning handlers for an Intent with a callback, and for a Request.
 */
package intent;

import android.content.Intent;

import callback.BundleCallback;
import request.Request;

public interface IntentHandler {
    boolean handleIntent(Intent intent, BundleCallback callback);

    boolean handleRequest(Request request);
}

/*
 * Turns a failed request into one error record holding a numeric kind, a status code and a
 * message. An API-level failure gives kind -2 with the API's own code and message. A thrown
 * failure gives status -1, with kind -1 for I/O, -3 for an HTTP error and 0 for anything else.
 */
package app.account;

import com.fendevan.vlog.base.models.ApiResponse;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.x;

import logging.Logger;

public final class RequestError {
    private final int errorType;
    private final int statusCode;
    private final x response;
    private final String message;

    public RequestError(ApiResponse apiResponse) {
        this.errorType = -2;
        this.statusCode = apiResponse.code();
        this.response = null;
        this.message = apiResponse.msg();
    }

    public RequestError(Throwable th) {
        this.statusCode = -1;
        this.response = null;
        // Every throwable is logged before it is classified.
        Logger.logException(th);
        if (th instanceof IOException) {
            this.message = th.getMessage();
            this.errorType = -1;
        } else if (th instanceof HttpException) {
            this.errorType = -3;
            // For an HTTP error the message is the response body text, not the exception message.
            this.message = readErrorBody(((HttpException) th).response());
        } else {
            this.errorType = 0;
            this.message = th.getMessage();
        }
    }

    private String readErrorBody(x xVar) {
        try {
            return xVar.d().t();
        } catch (Exception e) {
            return "";
        }
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    public int getErrorType() {
        return this.errorType;
    }
}

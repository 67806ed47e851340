/*
 * Turns a failed request into a code, message and type: -1 for an IOException, -3 for a retrofit
 * HttpException with the error body as message, 0 for any other Throwable, and -2 for an
 * ApiResponse that carries its own code and message.
 */
package com.fendevan.common.component.account;

import com.fendevan.vlog.base.models.ApiResponse;

import java.io.IOException;

import log.Logger;
import retrofit2.HttpException;
import retrofit2.Response;

public final class RequestError{
    private final int code;
    private final String message;
    private final int type;
    private final Response response;


    public RequestError(Throwable t) {
        // A Throwable has no server code, so code is always -1 on this path.
        code = -1;
        response = null;

        Logger.log(String.valueOf(t));
        if (t instanceof IOException){
            message = t.getMessage();
            type = -1;
        }else if (t instanceof HttpException){
            type = -3;
            message = readErrorBody(((HttpException) t).response());
        }else {
            message = t.getMessage();
            type = 0;
        }
    }

    /**
     * Any failure while reading the body, including a null response or body, yields an empty
     * message.
     */
    private String readErrorBody(Response response) {
        try {
            return response.errorBody().string();
        } catch (Exception e) {
            return "";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public RequestError(ApiResponse apiResponse){
        this.type = -2;
        this.code = apiResponse.code();
        this.response = null;
        this.message = apiResponse.msg();
    }
}

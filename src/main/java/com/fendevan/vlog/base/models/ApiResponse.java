/*
 * Response envelope with a status code and a nullable payload and message. isSuccess is true only
 * when the code is 1, so a code of 0 or 200 counts as failure.
 */
package com.fendevan.vlog.base.models;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class ApiResponse<T> {

    public int code;
    @Nullable
    public T data;

    @Nullable
    public String msg;

    public int code() {
        return code;
    }

    @Nullable
    public T data() {
        return data;
    }

    public boolean isSuccess() {
        return 1 == code;
    }

    @Nullable
    public String msg() {
        return msg;
    }
}

/*
 * An IOException that stores the integer code passed to its constructor.
 */
package com.fendevan.common.component.retrofit;

import java.io.IOException;

public class TokenExpiredException extends IOException {
    private int code;

    public TokenExpiredException(int code) {
        this.code = code;
    }
}

package com.tonyodev.fetch2.exception;

/**
 * Stand-in for Fetch2's download error (the Fetch2 library is not served by any registry): the
 * exception type that a failed download reports, which callers test for to retry with a new URL.
 */
public class FetchException extends RuntimeException {

    public FetchException(String message) {
        super(message);
    }
}

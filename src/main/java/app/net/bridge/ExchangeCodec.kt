/*
 * Declares the codec that moves one HTTP request and response over a RealConnection. It opens a
 * sink for the request body and writes the request headers. It reads the response headers, opens a
 * source for the response body and reports its content length, and it can cancel the exchange.
 */
package app.net.bridge

import java.io.IOException

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection

import okio.k0_2
import okio.m0_2

interface ExchangeCodec {
  val connection: RealConnection

  @kotlin.jvm.Throws(IOException::class)
  fun createRequestBody(request: Request, contentLength: Long): k0_2

  @kotlin.jvm.Throws(IOException::class)
  fun writeRequestHeaders(request: Request)

  @kotlin.jvm.Throws(IOException::class)
  fun a()

  @kotlin.jvm.Throws(IOException::class)
  fun h()

  @kotlin.jvm.Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  @kotlin.jvm.Throws(IOException::class)
  fun openResponseBody(response: Response): m0_2

  fun cancel()

  @kotlin.jvm.Throws(IOException::class)
  fun reportedContentLength(response: Response): Long
}

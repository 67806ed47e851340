/*
 * Sends one HTTP request through the chain's exchange and builds the response from what the server
 * returns. It never calls chain.proceed, so no interceptor runs after it. It writes the headers,
 * then writes the body when HttpMethod.b allows one and the request has a body. Along the way it
 * handles the Expect: 100-continue handshake and duplex bodies, then reads the response headers
 * and skips a stray 100 status. The chain must be a RealInterceptorChain with a non-null exchange,
 * or the cast or !! throws.
 */
package app.net.bridge

import java.io.IOException
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_RESET
import java.net.ProtocolException

import httpcommon.HttpDefaults

import okhttp3.Interceptor
import okhttp3.Response

import okio.buffer

/**
 * Writes the request through the exchange and reads the server's response.
 */
class CallServerInterceptor(
    private val forWebSocket: Boolean
) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    val exchange = realChain.exchange!!
    val request = realChain.request
    val requestBody = request.a()
    val sentRequestMillis = System.currentTimeMillis()

    exchange.writeRequestHeaders(request)

    // Set to false after the first exchange.r() call, so a later header read does not repeat that
    // call.
    var invokeStartEvent = true
    var responseBuilder: Response.Builder? = null
    if (HttpMethod.b(request.h()) && requestBody != null) {
      // With "Expect: 100-continue", read the interim response first; if a response arrives
      // instead, the request body is never sent.
      if ("100-continue".equals(request.d("Expect"), ignoreCase = true)) {
        exchange.f()
        responseBuilder = exchange.readResponseHeaders(expectContinue = true)
        exchange.r()
        invokeStartEvent = false
      }
      // A null builder means no final response arrived during the handshake, so the body is
      // written.
      if (responseBuilder == null) {
        if (requestBody.isDuplex()) {
          // Duplex bodies are written without closing the sink.
          exchange.f()
          val bufferedRequestBody = exchange.createRequestBody(request, true).buffer()
          requestBody.writeTo(bufferedRequestBody)
        } else {
          val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
          requestBody.writeTo(bufferedRequestBody)
          bufferedRequestBody.close()
        }
      } else {
        exchange.n()
        if (!exchange.h().x()) {
          exchange.m()
        }
      }
    } else {
      exchange.n()
    }

    // exchange.e() is skipped only for duplex bodies, which stay open after the headers are read.
    if (requestBody == null || !requestBody.isDuplex()) {
      exchange.e()
    }
    if (responseBuilder == null) {
      // The !! turns a null builder from this read into a NullPointerException.
      responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
      if (invokeStartEvent) {
        exchange.r()
        invokeStartEvent = false
      }
    }
    // sentRequestMillis was taken before the headers were written, so the builder gets that send
    // time and the current time.
    var response = responseBuilder.request(request)
        .j(exchange.h().t())
        .t(sentRequestMillis)
        .r(System.currentTimeMillis())
        .c()
    var code = response.g()
    // Only one extra 100 is skipped; a second 100 would be returned as the response.
    if (code == 100) {
      // An unrequested 100 response: read the actual response status again.
      responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
      if (invokeStartEvent) {
        exchange.r()
      }
      response = responseBuilder
          .request(request)
          .j(exchange.h().t())
          .t(sentRequestMillis)
          .r(System.currentTimeMillis())
          .c()
      code = response.g()
    }

    exchange.q(response)

    // A 101 reply on a WebSocket call gets HttpDefaults.EMPTY_RESPONSE as its body instead of the
    // result of exchange.o(response).
    response = if (forWebSocket && code == 101) {
      response.d0()
          .body(HttpDefaults.EMPTY_RESPONSE)
          .c()
    } else {
      response.d0()
          .body(exchange.o(response))
          .c()
    }
    // Checks for Connection: close on the object from response.u0() and in the response headers;
    // either one leads to exchange.m().
    if ("close".equals(response.u0().d("Connection"), ignoreCase = true) ||
        "close".equals(response.header("Connection"), ignoreCase = true)) {
      exchange.m()
    }
    // A 204 or 205 with a positive Content-Length is rejected. A missing body counts as -1 and
    // passes.
    if ((code == HTTP_NO_CONTENT || code == HTTP_RESET) &&
        (response.a()?.contentLength() ?: -1L) > 0) {
      throw ProtocolException(
          "HTTP $code had non-zero Content-Length: ${response.a()?.contentLength()}")
    }
    return response
  }
}

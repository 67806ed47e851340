/*
 * Wraps a factory so the real SocketAdapter is built on the first socket the factory accepts, then
 * reused for every later call whatever the socket.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Attempts to initialize a [SocketAdapter] based on a [SocketAdapterFactory].
 */
class LazySocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {

  private var delegate: SocketAdapter? = null

  /**
   * Synchronized so concurrent first calls build one delegate; a rejected socket gets null while
   * none exists, and the calls below then do nothing.
   */
  @Synchronized private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      delegate = socketAdapterFactory.createAdapter(sslSocket)
    }
    return delegate
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return socketAdapterFactory.matchesSocket(sslSocket)
  }

  /**
   * Answers without consulting the factory or delegate.
   */
  override fun supportsAlpn(): Boolean {
    return true
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
  }

  override fun configureSocket(
    sslSocket: SSLSocket,
    hostName: String?,
    protocols: List<Protocol>
  ) {
    getDelegate(sslSocket)?.configureSocket(sslSocket, hostName, protocols)
  }

  interface SocketAdapterFactory {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun createAdapter(sslSocket: SSLSocket): SocketAdapter
  }
}

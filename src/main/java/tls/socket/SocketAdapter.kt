/*
 * Lets TLS sockets be matched, configured with host name and protocols, and queried for the
 * protocol selected.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun supportsAlpn(): Boolean

  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  fun configureSocket(sslSocket: SSLSocket, hostName: String?, protocols: List<Protocol>)
}

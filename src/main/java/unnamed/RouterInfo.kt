package unnamed

import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.security.cert.CertificateFactory

/** Control-plane access to a running router: its I2PControl socket, password and pinned certificate. */
class RouterInfo(val socket: File, val password: String, val cert: File) {
    /** Reads the status of [target]'s router through I2PControl. */
    fun prepareStream(target: I2pNetwork): ResolvedItem? =
        I2PControlClient({
            val channel = SocketChannel.open(UnixDomainSocketAddress.of(socket.path))
            SocketStreams(Channels.newInputStream(channel), Channels.newOutputStream(channel))
        }, password, { cert.inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) } })
            .fetchRouterStatus()
}

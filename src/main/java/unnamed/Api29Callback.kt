package unnamed

import android.net.DnsResolver
import android.os.CancellationSignal
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.xbill.DNS.Message
import org.xbill.DNS.Record

/** R8 lambda group; kind 2: the system resolver (android.net.DnsResolver, API 29+) that the DNS channel falls back to. */
class Api29Callback(private val kind: Byte) : Resolver {
    override suspend fun resolve(bytes: ByteArray, id: Int, query: Record): Message? = suspendCancellableCoroutine { continuation ->
        val signal = CancellationSignal()
        continuation.invokeOnCancellation { signal.cancel() }
        val callback = object : DnsResolver.Callback<ByteArray> {
            override fun onAnswer(answer: ByteArray, rcode: Int) = continuation.resume(Message(answer))

            override fun onError(error: DnsResolver.DnsException) =
                continuation.resumeWithException(IOException("dns: system resolver: " + error.message, error))
        }
        DnsResolver.getInstance().rawQuery(null, bytes, DnsResolver.FLAG_EMPTY, Runnable::run, signal, callback)
    }
}

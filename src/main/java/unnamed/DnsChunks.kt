package unnamed

import java.io.IOException
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import org.xbill.DNS.Message
import org.xbill.DNS.Record

/** One DNS answer as text: its owner name (lowercase, absolute), type, TTL and data. */
class Answer(val name: String, val type: Int, val ttl: Long, val data: String)

/** The record types a chunked payload may be published in. */
enum class RecordType(val code: Int, val value: String) {
    TXT(16, "txt");

    companion object {
        val all = entries.toList()
    }
}

/**
 * The TXT index at `_v.<name>` of a payload published in DNS, e.g. `v=3 txt=4 size=700 sha256=<hex>`:
 * the payload's version, how many chunk names each record type has, its size and SHA-256.
 */
class ChunkIndex(val version: Long?, val counts: Map<RecordType, Int>, val size: Int, val sha256: String, val codec: String) {
    /** Takes the joined payload, which must have the size and SHA-256 the index names. */
    fun add(data: ByteArray) {
        if (data.size != size) throw ChunkDecodeException("${data.size} bytes, the index names $size")
        val hex = MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
        if (hex != sha256) throw ChunkDecodeException("sha256 does not match the index")
    }

    companion object {
        fun parse(text: String): ChunkIndex {
            val fields = text.trim().split(Regex("\\s+")).associate { field ->
                val at = field.indexOf('=')
                if (at <= 0) throw ChunkDecodeException("index field \"$field\" is not key=value")
                field.substring(0, at) to field.substring(at + 1)
            }
            val counts = RecordType.all.associateWith { (fields[it.value] ?: "0").toIntOrNull() ?: throw ChunkDecodeException("bad ${it.value} count") }
            val size = fields["size"]?.toIntOrNull() ?: throw ChunkDecodeException("index has no size")
            val sha256 = fields["sha256"] ?: throw ChunkDecodeException("index has no sha256")
            return ChunkIndex(fields["v"]?.toLongOrNull(), counts, size, sha256, fields["codec"] ?: "base64")
        }
    }
}

object ChunkCodec {
    /** The payload from the chunk answers in part order: each TXT answer is base64 of its part. */
    fun join(type: RecordType, records: List<List<Answer>>?, codec: String): ByteArray {
        if (records == null) throw ChunkDecodeException("no ${type.value} chunks")
        if (codec != "base64") throw ChunkDecodeException("unknown codec \"$codec\"")
        val out = java.io.ByteArrayOutputStream()
        records.forEachIndexed { part, answers ->
            if (answers.isEmpty()) throw ChunkDecodeException("chunk $part missing")
            for (answer in answers) {
                try {
                    out.write(Base64.getDecoder().decode(answer.data))
                } catch (e: IllegalArgumentException) {
                    throw ChunkDecodeException("chunk $part is not base64")
                }
            }
        }
        return out.toByteArray()
    }
}

class ChunkResult(val data: ByteArray, val type: RecordType, val index: ChunkIndex)

class ChunkDecodeException(message: String) : Exception(message)

class DnsException(message: String, cause: Throwable?) : IOException(message, cause)

class NoSuchRecordException(message: String) : IOException(message)

class ResolversFailedException(val causes: List<Throwable>) : IOException("dns: every resolver failed: " + causes.joinToString("; ") { it.message ?: it.javaClass.simpleName })

/** Sends a DNS query some other way than DoH (the system resolver). */
interface Resolver {
    suspend fun resolve(bytes: ByteArray, id: Int, query: Record): Message?
}

object Racing {
    /** Runs every block at once: the first to return wins and the rest are cancelled; if all throw, ResolversFailedException. */
    suspend fun <T> firstSuccess(blocks: List<suspend () -> T>): T = coroutineScope {
        val running = blocks.map { block -> async { runCatching { block() } } }.toMutableList()
        val causes = ArrayList<Throwable>()
        while (running.isNotEmpty()) {
            val done = select { running.forEach { deferred -> deferred.onAwait { deferred } } }
            running.remove(done)
            val result = done.await()
            if (result.isSuccess) {
                running.forEach { it.cancel() }
                return@coroutineScope result.getOrThrow()
            }
            val cause = result.exceptionOrNull()!!
            if (cause is kotlinx.coroutines.CancellationException) throw cause
            causes.add(cause)
        }
        throw ResolversFailedException(causes)
    }
}

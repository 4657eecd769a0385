/*
 * Resolves DNS queries over DNS-over-HTTPS and reassembles data published across numbered DNS
 * records. lookupRecords builds a wire query with a random id and an EDNS0 OPT record. It hands
 * the query to sendQuery, which tries the primary URLs, then the backup URLs, then the optional
 * fallback resolver. Each HTTP attempt goes through queryHttp (GET, then POST when needed), and
 * every response passes parseResponse's id, question and rcode checks. fetchChunks first reads a
 * TXT index, then fetches and joins the numbered chunks of one advertised record type at a time.
 * RouteApplyTask picks between the HTTP path and a blocking UDP query run on the IO dispatcher.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.util.Base64
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.CERTRecord as CertRecord
import org.xbill.DNS.CNAMERecord
import org.xbill.DNS.Flags
import org.xbill.DNS.Header
import org.xbill.DNS.Message as DnsMessage
import org.xbill.DNS.Name
import org.xbill.DNS.OPTRecord as OptRecord
import org.xbill.DNS.Rcode as Rcodes
import org.xbill.DNS.Record
import org.xbill.DNS.TLSARecord as TlsaRecord
import org.xbill.DNS.TXTRecord
import org.xbill.DNS.TextParseException
import org.xbill.DNS.URIRecord as UriRecord
import org.xbill.DNS.utils.base16

/**
 * Resolver settings. urls are raced first, backupUrls second and fallbackResolver last;
 * timeoutMillis bounds both the fallback call and the UDP socket read.
 */
class DohResolver(
    val urls: List<String>,
    val backupUrls: List<String>,
    val httpClient: HttpClient,
    val fallbackResolver: Resolver? = null,
    val timeoutMillis: Long = 5000L,
) {

    /**
     * Only a decode failure becomes DnsException, which queryHttp treats as a reason to retry with
     * POST. A message that is not a response (QR flag, bit 0), carries another id, asks another
     * question or has an rcode other than NOERROR (0) or NXDOMAIN (3) throws IOException. NXDOMAIN
     * passes here so lookupRecords can report it as NoSuchRecordException.
     */
    fun parseResponse(bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        val msg = try {
            DnsMessage(bytes)
        } catch (e: IOException) {
            throw DnsException("dns: malformed response: " + e.message, e)
        }
        if (!msg.header.getFlag(0) || msg.header.id != id) {
            throw IOException("dns: response does not match query (id)")
            return null
        }
        // Section 0 is the question section; an empty one counts as a mismatch.
        val question = msg.getSection(0).firstOrNull()
        if (question == null || question.name != query.name || question.type != query.type) {
            throw IOException("dns: response does not match query (question)")
            return null
        }
        val rcode = msg.rcode
        if (rcode != 0 && rcode != 3) {
            throw IOException("dns: bad rcode " + Rcodes.string(msg.rcode))
            return null
        }
        return msg
    }

    suspend fun queryHttp(url: String, bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        val sep = if (url.contains('?')) '&' else '?'
        val name = url + sep + "dns=" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        val getResp = httpClient.get(name, Collections.singletonMap("Accept", "application/dns-message"), 65536L)
        if (getResp.status != 405 && getResp.status != 415) {
            if (!getResp.isSuccessful()) throw IOException("doh: $url: HTTP ${getResp.status}")
            try {
                return parseResponse(getResp.body, id, query)
            } catch (e: DnsException) {
                // fall through to POST
            }
        }
        val mediaType = "application/dns-message".toMediaType()
        val length = bytes.size
        val postResp = httpClient.request(
            url,
            "POST",
            bytes.toRequestBody(mediaType, 0, length),
            mapOf("Accept" to "application/dns-message", "Content-Type" to "application/dns-message"),
            65536L
        )
        if (!postResp.isSuccessful()) throw IOException("doh: $url: HTTP ${postResp.status}")
        return parseResponse(postResp.body, id, query)
    }

    /**
     * Looks up 0.name through (count-1).name concurrently, at most 8 at a time. For example, a
     * count of 3 queries 0.name, 1.name and 2.name. awaitAll keeps part order, so chunk i sits at
     * index i, and any failing lookup fails the whole call. A missing or zero count throws before
     * any lookup.
     */
    suspend fun queryChunk(name: String, index: ChunkIndex, recordType: RecordType): List<List<Answer>>? {
        val count = index.counts[recordType] ?: 0
        if (count > 0) {
            // at most 8 chunk lookups in flight at once
            val limiter = Semaphore(8)
            return coroutineScope {
                (0 until count).map { part ->
                    async { limiter.withPermit { lookupRecords("$part.$name", recordType.code) } }
                }.awaitAll()
            }
        }
        throw IOException("dns: type \"" + recordType.value + "\" not published")
        return null
    }

    /**
     * Types the index advertises are tried in ascending order of chunk count, so the type needing
     * the fewest lookups goes first. For example, counts TXT 4 and another type 2 try the second
     * type first; ties keep RecordType.all order because sortedBy is stable. The first type whose
     * chunks fetch and join wins and is added to the index. Only the last failure is thrown once
     * every type has failed.
     */
    suspend fun fetchChunks(name: String): ChunkResult? {
        val index = fetchIndex(name)
        val types = RecordType.all.filter { (index.counts[it] ?: 0) > 0 }
        val ordered = types.sortedBy { index.counts[it] ?: 0 }
        if (ordered.isEmpty()) {
            throw IOException("dns: index advertises no chunk types")
            return null
        }
        var lastError: IOException? = null
        for (t in ordered) {
            try {
                val records = queryChunk(name, index, t)
                val data = ChunkCodec.join(t, records, index.codec)
                index.add(data)
                return ChunkResult(data, t, index)
            } catch (e: IOException) {
                lastError = e
            } catch (e: ChunkDecodeException) {
                lastError = IOException("dns: " + t.value + ": " + e.message, e)
            }
        }
        throw lastError ?: IOException("dns: no chunk type succeeded")
    }

    /**
     * Returns the first TXT (16) answer that ChunkIndex.parse accepts. When every answer fails,
     * the last parse error is reported. The error messages show only the label after the last dot
     * of name. An NXDOMAIN for the index name propagates from lookupRecords as
     * NoSuchRecordException.
     */
    suspend fun fetchIndex(name: String): ChunkIndex {
        val indexName = StringUtil.subdomain("_v", name)
        val records = lookupRecords(indexName, 16)
        var error: Throwable? = null
        for (r in records) {
            if (r.type == 16) {
                try {
                    return ChunkIndex.parse(r.data)
                } catch (e: ChunkDecodeException) {
                    error = e
                }
            }
        }
        throw if (error != null) {
            IOException("dns: index _v." + name.substringAfterLast('.') + ": " + error.message, error)
        } else {
            IOException("dns: no index TXT at _v." + name.substringAfterLast('.'))
        }
    }

    suspend fun lookupRecords(name: String, type: Int): List<Answer> {
        var trimmed = StringUtil.trimEnd(name)
        val record = try {
            // The question uses class 1 (IN) and a TTL of 0.
            Record.newRecord(Name.fromString(trimmed), type, 1, 0L)
        } catch (e: TextParseException) {
            throw IOException("dns: bad name \"$name\": " + e.message, e)
        }
        // A fresh random 16-bit id per query; parseResponse rejects any response carrying another
        // id.
        val header = Header(java.security.SecureRandom().nextInt(65536))
        val msg = DnsMessage()
        msg.header = header
        // recursion desired
        header.setFlag(Flags.RD.toInt())
        msg.addRecord(record, 0)

        // EDNS0 OPT record advertising a 4096-byte payload
        val opt: Record = OptRecord(4096, 0, 0)
        // Section 3 is the additional section, where EDNS0 places the OPT record.
        msg.addRecord(opt, 3)
        val wire = msg.toWire()

        val resp = sendQuery(wire, msg.header.id, record)!!
        // NXDOMAIN is reported as an exception rather than an empty list, so callers can tell a
        // missing name from a name lacking this type.
        if (resp.rcode == 3) {
            throw NoSuchRecordException("dns: no such record: $trimmed")
        }
        // Section 1 holds the answers. Each record becomes an Answer with a lowercased owner name
        // and its type code. Addresses use hostAddress, and TXT strings are concatenated with no
        // separator. TLSA data is written in hex, CERT data in base64 and any other type as hex of
        // its canonical rdata. OPT records are dropped.
        val answers: List<Record> = resp.getSection(1)
        val results = answers.mapNotNull { rec ->
            val recordName = rec.name.toString().lowercase()
            val ttl = rec.ttl
            when (rec) {
                is ARecord -> {
                    var address: InetAddress? = null
                    try {
                        val owner = rec.name
                        address = if (owner == null) {
                            InetAddress.getByAddress(rec.address.address)
                        } else {
                            InetAddress.getByAddress(owner.toString(), rec.address.address)
                        }
                    } catch (e: UnknownHostException) {
                    }
                    val hostAddress = address!!.hostAddress
                    if (hostAddress != null) Answer(recordName, 1, ttl, hostAddress) else null
                }

                is AAAARecord -> {
                    var address: InetAddress? = null
                    try {
                        val owner = rec.name
                        address = if (owner == null) {
                            InetAddress.getByAddress(rec.address.address)
                        } else {
                            InetAddress.getByAddress(owner.toString(), rec.address.address)
                        }
                    } catch (e: UnknownHostException) {
                    }
                    Answer(recordName, 28, ttl, address!!.hostAddress)
                }

                is TXTRecord -> Answer(
                    recordName,
                    16,
                    ttl,
                    rec.stringsAsByteArrays.joinToString("") { it.decodeToString() }
                )

                is CNAMERecord -> Answer(
                    recordName,
                    5,
                    ttl,
                    rec.target.toString().lowercase()
                )

                is TlsaRecord -> Answer(
                    recordName,
                    52,
                    ttl,
                    "${rec.certificateUsage} ${rec.selector} ${rec.matchingType} " + base16.toString(rec.certificateAssociationData)
                )

                is CertRecord -> Answer(
                    recordName,
                    37,
                    ttl,
                    "${rec.certType} ${rec.keyTag} ${rec.algorithm} " +
                        Base64.getEncoder().encodeToString(rec.cert)
                )

                is UriRecord -> Answer(
                    recordName,
                    256,
                    ttl,
                    "${rec.priority} ${rec.weight} " + rec.target
                )

                is OptRecord -> null

                else -> Answer(recordName, rec.type, ttl, base16.toString(rec.rdataToWireCanonical()))
            }
        }
        if (type != 5) {
            // follow the CNAME chain, stopping on loops
            val seen = HashSet<String>()
            while (seen.add(trimmed)) {
                val alias = results.firstOrNull { it.type == 5 && it.name == trimmed } ?: break
                trimmed = StringUtil.trimEnd(alias.data)
            }
        }
        return results.filter { it.type == type && it.name == trimmed }
    }

    /**
     * The tiers run one after another. Each URL tier goes to Racing.firstSuccess, and the causes
     * from its ResolversFailedException are collected before the next tier is tried. If every tier
     * fails, all collected causes are thrown together.
     */
    @Throws(ResolversFailedException::class)
    suspend fun sendQuery(bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        if (urls.isEmpty() && backupUrls.isEmpty() && fallbackResolver == null) {
            throw IOException("dns: no resolvers configured")
            return null
        }
        val causes = ArrayList<Throwable>()
        if (urls.isNotEmpty()) {
            try {
                return Racing.firstSuccess(urls.map { u -> suspend { queryHttp(u, bytes, id, query) } })
            } catch (e: ResolversFailedException) {
                causes.addAll(e.causes)
            }
        }
        if (backupUrls.isNotEmpty()) {
            try {
                return Racing.firstSuccess(backupUrls.map { u -> suspend { queryHttp(u, bytes, id, query) } })
            } catch (e: ResolversFailedException) {
                causes.addAll(e.causes)
            }
        }
        if (fallbackResolver != null) {
            try {
                return withTimeout(timeoutMillis) { fallbackResolver.resolve(bytes, id, query) }
            } catch (e: Exception) {
                // A timeout of the fallback is recorded as a cause, but any other cancellation is
                // rethrown so the caller's cancellation is not swallowed.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                causes.add(e)
            }
        }
        throw ResolversFailedException(causes)
    }

    /**
     * Performs one datagram exchange on a fresh socket that use always closes. soTimeout makes
     * receive throw after timeoutMillis. The 4608-byte buffer exceeds the advertised 4096-byte
     * EDNS payload, and copyOf trims it to the received length so parseResponse sees only the
     * datagram.
     */
    @Throws(IOException::class)
    fun sendUdp(address: InetSocketAddress, bytes: ByteArray, id: Int, query: Record): DnsMessage? =
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis.toInt()
            socket.send(DatagramPacket(bytes, bytes.size, address))
            val buffer = ByteArray(4608)
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            parseResponse(buffer.copyOf(packet.length), id, query)
        }
}

/**
 * Holds the arguments for one query so run can choose a path later. key is used as a URL on the
 * HTTP path and as a host name on the UDP path.
 */
private class RouteApplyTask(
    private val router: DohResolver,
    val key: String,
    val payload: ByteArray,
    val timeoutMs: Int,
    val options: Record,
    val httpOk: Boolean,
) {
    suspend fun run(): DnsMessage? {
        // With httpOk the resolver's HTTP query is used directly; otherwise routeQuery runs on the
        // IO dispatcher.
        return if (httpOk) {
            router.queryHttp(key, payload, timeoutMs, options)
        } else {
            // sendUdp blocks in receive for up to timeoutMillis, so the call is moved off the
            // caller's dispatcher.
            withContext(Dispatchers.IO) {
                routeQuery(
                    key,
                    router,
                    payload,
                    timeoutMs,
                    options,
                )
            }
        }
    }
}

/** The resolver's non-HTTP path: the query over UDP to port 53 of [key]. */
private fun routeQuery(key: String, router: DohResolver, payload: ByteArray, id: Int, query: Record): DnsMessage? =
    router.sendUdp(InetSocketAddress(key, 53), payload, id, query)

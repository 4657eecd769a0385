/*
 * Carries a proxy's host, port and credentials across process boundaries as a Parcelable.
 * writeToParcel writes the four fields in a fixed order, and the CREATOR reads them back in that
 * same order.
 */
package app.jalvevex.ipc

import android.os.Parcel
import android.os.Parcelable

/**
 * Proxy endpoint and credentials the tunnel routes its traffic through.
 *
 * [toString] leaves the credentials out.
 */
data class TunnelProxy(
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel is positional, so this order must match createFromParcel exactly; swapping two writes
     * would silently put values into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeInt(port)
        dest.writeString(username)
        dest.writeString(password)
    }

    /**
     * Redacts the credentials from any human-readable rendering.
     */
    override fun toString(): String =
        "TunnelProxy($host:$port, credentials redacted)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TunnelProxy> = object : Parcelable.Creator<TunnelProxy> {
            // A null string in the parcel makes the matching !! throw NullPointerException instead
            // of building the object.
            override fun createFromParcel(source: Parcel): TunnelProxy =
                TunnelProxy(
                    host = source.readString()!!,
                    port = source.readInt(),
                    username = source.readString()!!,
                    password = source.readString()!!,
                )

            override fun newArray(size: Int): Array<TunnelProxy?> = arrayOfNulls(size)
        }
    }
}

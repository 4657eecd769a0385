// Stand-in for kotlinx.coroutines' channel markers: l marks no element.
package unnamed;

public final class ChannelSymbols {
    public static final Object l = new Object();
}

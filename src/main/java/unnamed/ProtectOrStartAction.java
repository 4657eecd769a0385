/*
 * Runs one of two VPN service actions, chosen by kind. Kind 0 protects a socket given as an
 * Integer. Any other kind starts the service in the foreground with an intent built from the given
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.jalvevex.vpn.JalvevexVpnService;
import kotlin.jvm.functions.Function1;

public final class ProtectOrStartAction implements Function1 {
	public final byte kind;
	public final JalvevexVpnService service;

	public ProtectOrStartAction(JalvevexVpnService service, byte kind) {
		this.kind = kind;
		this.service = service;
	}

	@Override
	public Object invoke(Object socket_) {
		switch (kind) {
			case 0x0: {
				// true when the socket is protected or the establish count is zero
				int socket = (Integer) socket_;
				boolean b = service.protect(socket);
				int k = service.establishCount.get() > 0 ? 1 : 0;
				return b || k == 0;
			}
			default: {
				String intent = (String) socket_;
				try {
					Context context = service;
					Intent intent1 = Delay.connectIntent(service, intent, false);
					context.startForegroundService(intent1);
				} catch (IllegalStateException ise) {
					Log.w("JalvevexVpnService", "cannot start the foreground service from here", ise);
				} catch (SecurityException se) {
					Log.w("JalvevexVpnService", "cannot start the foreground service from here", se);
				}
				return UnitResult.INSTANCE;
			}
		}
	}
}

/*
 * Creates a constrained high-speed capture session. create passes the Surface values of the output
 * map to the device, and on success pairs an empty map with the surfaces that
 * SessionSurfaces.resolve derives from that map and the config given at construction.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ConstrainedSessionFactory implements CaptureSessionFactory {
    public final SessionConfig config;

    public ConstrainedSessionFactory(SessionConfig sessionConfig, SessionEnvironment sessionEnvironment) {
        // Only the null check is kept; the environment is not stored.
        sessionEnvironment.getClass();
        this.config = sessionConfig;
    }

    @Override
    public final SessionOutcome create(CameraDeviceHandle device, Map map, SessionCallbacks callbacks) {
        callbacks.getClass();
        // Keys are dropped, and only the Surface values are passed to the device, in the map's
        // iteration order.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it = ((Set) map.entrySet()).iterator();
        while (it.hasNext()) {
            arrayList.add((Surface) ((Map.Entry) it.next()).getValue());
        }
        // On failure the callbacks get onFailed before FAILED is returned, so both the caller and
        // the callbacks learn of it.
        if (!device.createConstrainedHighSpeedSession(arrayList, callbacks)) {
            Log.w("CXCP", "Failed to create ConstrainedHighSpeedCaptureSession from " + device + " for " + callbacks + "!");
            callbacks.onFailed();
            return SessionOutcomes.FAILED;
        }
        return new CreatedSession(EmptyMap.INSTANCE, SessionSurfaces.resolve(map, this.config));
    }
}

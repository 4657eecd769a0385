// Stand-in for androidx AppCompatActivity (with ComponentActivity under it): its lifecycle, saved-state and activity-result registries.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    /** The lifecycle registry. */
    public final LifecycleRegistry V = new LifecycleRegistry(this);
    /** The saved-state registry controller; X is its registry. */
    public final SavedState Y = new SavedState();
    /** The counter that names each result registration. */
    public final AtomicInteger c0 = new AtomicInteger();
    /** The activity-result registry. */
    public final ActivityResultRegistry d0 = new ActivityResultRegistry(this);

    public static final class SavedState {
        public final Object X = new SavedStateRegistry();
    }

    @Override
    public Lifecycle getLifecycle() {
        return V;
    }

    /** addOnContextAvailableListener: appcompat's delegate has nothing to set up on this host. */
    public final void f(AppCompatContextAvailableListener listener) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V.b(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        V.b(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        V.b(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        V.b(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        V.b(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        V.b(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!d0.a(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }
}

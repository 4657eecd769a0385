/*
 * Drives MainActivity under Robolectric, once with a launcher intent and once with deep-link view
 * intents. It checks the composed home screen's texts, the application's foreground flag and the
 * values the activity takes from a link's query parameters. Each test starts the activity through
 * start, which keeps the controller in a field so that the teardown can end the activity and then
 * cancel the application's scope.
 */
package app.jalvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import unnamed.ComposeView;

@RunWith(RobolectricTestRunner.class)
@Config(application = JalvevexApp.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private ActivityController<MainActivity> start(Intent intent) {
        // setup takes the activity through create, start and resume, and idling the main looper
        // then runs what those steps posted, so the screen is composed before a test reads it.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The app's jobs would outlive the test and reach the process-wide native core of the tests after it. */
    @After
    public void stopTheApp() {
        controller.pause().stop().destroy();
        CoroutineScopeKt.cancel(((JalvevexApp) controller.get().getApplication()).appScope, null);
    }

    @Test
    public void startsOnTheHomeScreen() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        // The content view's first child is the ComposeView, and its composer's root node gives
        // the texts that are on screen.
        List<String> texts = ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).composer.root.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Jalvevex", "Connect", "Servers", "Settings")));
        assertTrue(((JalvevexApp) activity.getApplication()).foreground);
    }

    @Test
    public void deepLinksSetTheCodeAndTheToken() {
        ActivityController<MainActivity> controller = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvevex://auth?code=c0de")));
        MainActivity activity = controller.get();
        assertEquals("c0de", activity.intentLink.getValue());
        // The second link arrives through newIntent on the same activity, so the token is set
        // while the earlier code is kept rather than cleared.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvevex://oauth?token=t0k")));
        assertEquals("t0k", activity.intentToken.getValue());
        assertEquals("c0de", activity.intentLink.getValue());
    }
}

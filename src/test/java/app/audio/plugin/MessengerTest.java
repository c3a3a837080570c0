/*
 * Checks AudioPlayerController's bridge role: a null Messenger is refused, the lifecycle owner
 * follows the kind of context, an Activity runs tasks at once while other contexts go through the
 * main looper, and the event channel is built once. registrar() builds each controller from the
 * same Messenger and the given context, with null as the third argument.
 */
package app.audio.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import androidx.lifecycle.s_2;
import bridge.ActivityLifecycleOwner;
import bridge.InstanceTracker;
import java.util.ArrayList;
import java.util.List;
import messaging.MessageHandlerRegistry;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    /**
     * An anonymous Messenger with no overrides. The tracker check compares it by identity.
     */
    private final Messenger messenger = new Messenger() {
    };
    private final Context application = RuntimeEnvironment.getApplication();

    /**
     * A context that also implements s_2, which getLifecycleOwner hands back unchanged.
     */
    private static final class OwnerContext extends ContextWrapper implements s_2 {
        OwnerContext(Context base) {
            super(base);
        }
    }

    private AudioPlayerController registrar(Context context) {
        return new AudioPlayerController(messenger, context, null);
    }

    @Test
    public void constructionRefusesNullMessengerAndHoldsTrackerAndRegistry() {
        NullPointerException refused = assertThrows(NullPointerException.class, () -> new AudioPlayerController(null, application, null));
        // The NullPointerException message names the binaryMessenger parameter.
        assertTrue(refused.getMessage().contains("binaryMessenger"));
        AudioPlayerController registrar = registrar(application);
        // The messenger passes unchanged through tracker, listener and ApiMessenger.
        assertSame(messenger, ((InstanceTracker) registrar.session).cleanupListener.apiMessenger.binaryMessenger);
        // The registry in executor points back at the controller that owns it.
        assertSame(registrar, ((MessageHandlerRegistry) registrar.executor).registrar);
    }

    @Test
    public void lifecycleOwnerComesFromOwnerContextOrActivity() {
        OwnerContext owner = new OwnerContext(application);
        assertSame(owner, registrar(owner).getLifecycleOwner());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An Activity is wrapped in ActivityLifecycleOwner, and a plain application context gives
        // null.
        assertSame(activity, ((ActivityLifecycleOwner) registrar(activity).getLifecycleOwner()).activity);
        assertNull(registrar(application).getLifecycleOwner());
    }

    @Test
    public void activityRunsTaskAtOnceOtherContextsQueueIt() {
        List<String> ran = new ArrayList<>();
        registrar(Robolectric.buildActivity(Activity.class).setup().get()).runOnMainThread(() -> ran.add("activity"));
        registrar(application).runOnMainThread(() -> ran.add("handler"));
        // Only the Activity task has run. The application context task is waiting on the main
        // looper.
        assertEquals(List.of("activity"), ran);
        // Idling runs the posted task after the Activity one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("activity", "handler"), ran);
    }

    @Test
    public void eventChannelIsMadeOnceAndActionsAreBound() {
        AudioPlayerController registrar = registrar(application);
        assertSame(registrar.getEventChannel(), registrar.getEventChannel());
        // Both actions carry the controller that made them.
        assertSame(registrar, registrar.createPrepareAction().registrar);
        assertSame(registrar, registrar.createSeekAction().registrar);
    }
}

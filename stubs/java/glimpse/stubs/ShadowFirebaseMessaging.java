/*
 * Stand-in for Google's push backend, which hands out the device's messaging token and cannot be
 * had here. A Robolectric shadow of FirebaseMessaging (src/test/resources/robolectric.properties
 * installs it for the tests and the start): getInstance() gives an instance without a configured
 * Firebase project, and getToken() completes with this install's token, so PushRegistrar runs as
 * written. unavailable = true makes the token request fail, as it does without Google's backend.
 */
package glimpse.stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * getToken completes at once with one random token per process and never asks the push backend,
 * whose real token survives restarts.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    public static final String TOKEN = "stub-fcm-" + UUID.randomUUID();
    public static volatile boolean unavailable = false;
    private static FirebaseMessaging instance;

    @Implementation
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseMessaging.class);
        return instance;
    }

    @Implementation
    public Task<String> getToken() {
        return unavailable
            ? Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"))
            : Tasks.forResult(TOKEN);
    }
}

package com.braredex.uhouzzbuy;

import com.braredex.uhouzzbuy.model.bean.Login;

import org.junit.rules.ExternalResource;

import standin.backend.StandInBackend;

/**
 * For tests and the start command: runs the stand-in backend (stubs/standin/backend) on a free port
 * with its seed data, and points the app's API_BASE setting at it; after the test it stops the
 * server and clears the setting. Each test starts from the seed data.
 */
public class BackendRule extends ExternalResource {
    private StandInBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = StandInBackend.start();
        System.setProperty("API_BASE", backend.baseUrl());
    }

    @Override
    protected void after() {
        // Requests still under way would answer into the next test: they are cancelled, so
        // Volley delivers nothing of them.
        com.android.volley.RequestQueue queue = ZZApplication.getInstance().getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
        // Robolectric destroys no screen, so the test's screens would still receive the next
        // test's events (and act on them with this test's state): the next test gets a new bus.
        try {
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // utilcode keeps its SharedPreferences across tests: the next test starts signed out.
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        System.clearProperty("API_BASE");
        backend.stop();
    }

    public StandInBackend backend() {
        return backend;
    }

    /**
     * Runs the main looper while real time passes, until the condition holds (answers of the
     * backend arrive on Volley's threads); false when it does not hold within the time.
     */
    public static boolean await(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Signs the user in on the server and gives the app the tokens, then loads the user's details,
     * as a login does.
     */
    public Login signIn(String custId) {
        Login login = new Login();
        login.access_token = backend.signIn(custId);
        login.im.userId = custId;
        ZZApplication app = ZZApplication.getInstance();
        app.saveLogin(login);
        app.mUserInfo = null;
        app.refreshUserInfo();
        try {
            if (!await(() -> app.getUserInfo() != null, 5000)) throw new IllegalStateException("no user info");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return login;
    }
}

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
        System.clearProperty("API_BASE");
        backend.stop();
    }

    public StandInBackend backend() {
        return backend;
    }

    /** Signs the user in on the server and gives the app the tokens, as a login would. */
    public Login signIn(String custId) {
        Login login = new Login();
        login.access_token = backend.signIn(custId);
        login.im.userId = custId;
        ZZApplication.getInstance().saveLogin(login);
        return login;
    }
}

package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.op.android.utils.ServerUrls;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the stand-in API server on 127.0.0.1 (any free port) around each test and points the
 * app's base URLs (API, outside services, card gateway, magazine) at it; waitFor pumps the paused main looper until Volley has delivered.
 */
public class TestServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        ApiConfig.BASE_URL = server.getBaseUrl();
        ApiConfig.INSTAGRAM_URL = server.getBaseUrl();
        ApiConfig.SHORTENER_URL = server.getBaseUrl();
        ServerUrls.PRIMARY_BASE_URL = server.getBaseUrl() + "/ncol/test/";
        ServerUrls.SECONDARY_BASE_URL = server.getBaseUrl() + "/ncol/prod/";
        BlogActivity.BLOG_URL = server.getBaseUrl() + "/mag";
        // Each test gets a fresh application and preferences, but the session singletons outlive it.
        FlayrUser.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}

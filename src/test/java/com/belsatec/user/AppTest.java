package com.belsatec.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatec.stub.backend.Backend;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at the backend stand-in and resets it, so each test starts signed out and not located.
 */
public abstract class AppTest {
    protected static final Backend BACKEND = Backend.get();

    static {
        // This must run before BaseNetManager builds Retrofit. Superclass static init runs before
        // any subclass test class is loaded.
        System.setProperty("app.base_url", BACKEND.url());
    }

    @Before
    public void resetBackend() {
        // The backend is reset first, then the client's token and stored user are cleared, so the
        // app sees a signed-out user.
        BACKEND.reset();
        AppConfigs.HEADER = "";
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).remove("u_token");
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).remove("userInfo");
        // Zero coordinates and a null address mean not located.
        BaseApp.lat = 0;
        BaseApp.lng = 0;
        BaseApp.address = null;
    }

    /** Runs what a test left queued on the main looper: ButterKnife re-enables clicks (JVM-wide) there. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the stand-in's SMS code and stores token and user as LoginActivity does. */
    protected static void signIn(String phone) {
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        try {
            api.sendCode(map).execute();
            // The code only exists after sendCode, so the order of these calls matters.
            map.put("code", BACKEND.issuedCode(phone));
            // The header is set before getUserInfo so that call goes out signed in.
            AppConfigs.HEADER = api.login(map).execute().body().getData().getToken();
            SpUtils sp = SpUtils.getmSpUtils(RuntimeEnvironment.getApplication());
            sp.put("u_token", AppConfigs.HEADER);
            sp.putObjectByInput("userInfo", api.getUserInfo(new HashMap<String, String>()).execute().body().getData());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (Retrofit answers on the main thread). */
    protected static void waitFor(BooleanSupplier condition) {
        // Give up after 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets OkHttp threads finish between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Answers still in flight when the condition turns true are drained, so none lands after
        // the test's checks.
        settle();
    }

    /** Lets every request in flight answer on the main looper, so no answer lands after the check. */
    private static void settle() {
        // The cast holds only while BaseNetManager gives Retrofit an OkHttpClient.
        OkHttpClient client = (OkHttpClient) BaseNetManager.getmBaseNetManager().getRetrofit().callFactory();
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
    }
}

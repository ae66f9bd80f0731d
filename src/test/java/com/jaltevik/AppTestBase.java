package com.jaltevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.jaltevik.net.HttpService;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.util.AESUtils;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a new stand-in server on 127.0.0.1, seeded from stubs/data.json, and the app's
 * server setting points at it. The app's io work is counted, and a test ends only once it is done:
 * an answer that came later would reach the main looper while the next test is being set up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    private static final AtomicInteger IO_RUNNING = new AtomicInteger();
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();

    static {
        Scheduler io = Schedulers.from(task -> {
            IO_RUNNING.incrementAndGet();
            IO_POOL.execute(() -> {
                try {
                    task.run();
                } finally {
                    IO_RUNNING.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer("127.0.0.1", 0, StubServer.DEFAULT_DATA);
        System.setProperty(HttpService.SERVER_SETTING, server.baseUrl());
        LoginUtil.clearInfo();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        waitFor("the app's requests to end", () -> IO_RUNNING.get() == 0);
        server.stop();
        System.clearProperty(HttpService.SERVER_SETTING);
    }

    /** Runs the main looper until cond holds (answers come from io threads); fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until from starts another screen, checks its class, and opens it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor("a screen after " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A click as the user makes it, one at a time (ButterKnife ignores a second click in one frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Starts the app with the seeded worker's sign-in stored: it signs in by itself into HomeAct. */
    protected static HomeAct startSignedIn() {
        storeSignIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return follow(main, HomeAct.class);
    }

    /** Stores the sign-in of the seeded worker, as a sign-in leaves it, so the app starts signed in. */
    protected static void storeSignIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", PHONE);
        SPUtils.put(RuntimeEnvironment.getApplication(), "pwd", AESUtils.encode(PASSWORD));
    }
}

/*
 * Checks that the launcher, started with the sign-in cleared by the base setup, opens LoginAct
 * only once its timer has run, then finishes itself.
 */
package com.jaltevik;

import android.widget.TextView;

import com.jaltevik.ui.act.LoginAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void withNothingStoredTheLauncherOpensLoginAfterItsTimer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing has started yet, so the login screen must come from the timer and not from
        // setup.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Moves the main looper's clock on 1500 ms so the launcher's delayed work runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        LoginAct login = follow(main, LoginAct.class);
        assertEquals("上家服务", ((TextView) login.findViewById(R.id.title)).getText().toString());
        assertEquals(true, main.isFinishing());
    }
}

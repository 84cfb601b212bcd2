package jp.co.zenrerix.starsbase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Test helper: the native stand-in's log lines, and the wait for work that the code hands to the
 * UI thread from a fresh thread.
 */
final class Ui {
    private Ui() {
    }

    /** Runs call, waits for the threads it starts to post their work, then runs that work. */
    static void run(Runnable call) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        call.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(2000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native callbacks received so far in this test, as "Class.method(args)". */
    static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
            calls.add(item.msg);
        }
        return calls;
    }
}

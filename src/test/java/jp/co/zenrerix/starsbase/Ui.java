package jp.co.zenrerix.starsbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Test helpers: the log lines, the views added over the content, and the wait for work that the code hands to the
 * UI thread from a fresh thread.
 */
final class Ui {
    private Ui() {
    }

    /** Runs call, waits for the threads it starts to post their work, then runs that work. */
    static void run(Runnable call) throws InterruptedException {
        post(call);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs call and waits for the threads it starts to post their work, which stays queued. */
    static void post(Runnable call) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        call.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(2000);
            }
        }
    }

    /** The messages logged under tag so far in this test. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The native callbacks received so far in this test, as "Class.method(args)". */
    static List<String> nativeCalls() {
        return logs("GameNative");
    }

    /** The views of the given type that were added over the activity's content. */
    static <T extends View> List<T> added(Activity activity, Class<T> type) {
        List<T> views = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                views.add(type.cast(content.getChildAt(i)));
            }
        }
        return views;
    }
}

package jp.co.zenrerix.starsbase;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start under Robolectric (README: mvn -q test -Dtest=Start): runs
 * StarsMainActivity through its lifecycle and prints the Android log as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<StarsMainActivity> controller =
                Robolectric.buildActivity(StarsMainActivity.class).create().start().resume();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        System.out.println("content view: " + content.getChildAt(0).getClass().getName());
        controller.pause().stop().destroy();
    }
}

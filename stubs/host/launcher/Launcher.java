/*
 * The host's part of starting the app, as Android would (Android is Robolectric here): the operator
 * stand-in started, MainActivity built through ApplicationDelegate, its first replies awaited, and
 * what the screen shows printed.
 * Run: mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbemex.MainActivity;
import com.ralbemex.R;

import operator.OperatorServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void startOperator() throws Exception {
        OperatorServer.shared();
    }

    @Test
    public void start() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OperatorServer operator = OperatorServer.shared();
        for (int i = 0; i < 100 && operator.requests("GetAppVersion").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("=== " + activity.getString(R.string.app_name) + " ===");
        print(activity.findViewById(R.id.main_bg));
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        if (dialog != null && dialog.getStringExtra("body") != null) {
            System.out.println("[dialog] " + dialog.getStringExtra("title") + ": " + dialog.getStringExtra("body"));
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

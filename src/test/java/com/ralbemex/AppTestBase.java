package com.ralbemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.DB.Settings_Database_Operations;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import operator.OperatorServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, against the operator stand-in, and waits for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String CARD = "12345678901";          // active package, hardware with installments
    /**
     * addCard quotes the number, so it is stored as text and the leading zero is kept.
     */
    static final String CARD_DISCONNECTED = "03456789012";    // starts with a zero
    static final String UNKNOWN_CARD = "99999999999";

    OperatorServer operator;

    @BeforeClass
    public static void startOperator() throws Exception {
        OperatorServer.shared();
    }

    @Before
    public void resetState() throws Exception {
        operator = OperatorServer.shared();
        operator.reset();
        // The cart is static and outlives each test, so it is emptied before every one.
        ApplicationDelegate.cart.clear();
    }

    static void addCard(String sc, int isDefault) {
        Settings_Database_Operations db = new Settings_Database_Operations();
        db.open();
        // Values are put straight into the SQL string. sc is quoted and isdefault is 1 or 0, and
        // only the constants above are passed.
        db.executeQuery("insert into smartcards (sc,isdefault) values('" + sc + "'," + isDefault + ")");
        db.close();
    }

    MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    MainActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume. idle then runs the work they
        // posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's tasks answer on it). */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds of real time. The 20 ms sleep lets background threads move on
        // between passes of the main looper.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Does the steps while the stand-in holds its answers back, and lets a left screen go before they come. */
    void withRepliesHeld(Runnable steps) {
        synchronized (operator) {
            steps.run();
            // Advancing the looper clock by a second finishes the screen change before the held
            // answers are let go.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Waits until the app's tasks started so far have run, and handles their answers. */
    static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued through it earlier.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        idle();
    }

    static Fragment top(MainActivity activity) {
        // Fragment transactions commit later on the main looper. Idling first makes the one just
        // requested visible here.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_mainborder);
    }

    static <T extends View> T view(MainActivity activity, int id) {
        return top(activity).getView().findViewById(id);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static ListView listWithItems(MainActivity activity, int id) {
        ListView list = view(activity, id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Lays the list out at the given height, as the screen would. */
    static void layOut(ListView list, int height) {
        // The width is fixed at 480 pixels, so only the height decides how many rows are laid out.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    static void clickItem(ListView list, int position) {
        // The position is passed as the item id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next screen the app started (dialogs are activities), or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The body of the next dialog the app showed, waiting for it. */
    static String nextDialogBody() {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = nextStarted();
            while (i != null && !i.hasExtra("body")) i = nextStarted();
            found[0] = i;
            return i != null;
        });
        return found[0].getStringExtra("body");
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbemex.Fragments.Fragment_reauth;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Re-authorising the decoder. */
public class ReauthTest extends AppTestBase {

    @Test
    public void reauthSendsTheDefaultCardAndStartsTheCountdown() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_reauth);
        assertTrue(top(activity) instanceof Fragment_reauth);
        // The field starts filled with the default card.
        assertEquals(CARD, text(activity, R.id.txt_cardnum));
        view(activity, R.id.btn_reauth).performClick();
        assertEquals(string(R.string.reauth_done), nextDialogBody());
        assertEquals(CARD, operator.requests("Reauth").get(0).get("SC"));
        // Lets the countdown tick, so the label moves off zero.
        idle();
        assertNotEquals("00:00:00", text(activity, R.id.lbl_countdowntimer));
        // The card field stays locked while the countdown runs.
        assertFalse(view(activity, R.id.txt_cardnum).isEnabled());
    }

    @Test
    public void aLeftScreensCountdownStopsAndStartsAgainOnReturn() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_reauth);
        TextView countdown = view(activity, R.id.lbl_countdowntimer);
        // The reply arrives only after the screen has been left.
        withRepliesHeld(() -> {
            view(activity, R.id.btn_reauth).performClick();
            click(activity, R.id.btn_drawer_epg);
        });
        assertEquals(string(R.string.reauth_done), nextDialogBody());
        countdown.setText("left");
        // Three seconds pass with the screen away. The label keeping "left" shows the countdown
        // stopped writing to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("left", countdown.getText().toString());

        activity.getSupportFragmentManager().popBackStack();
        idle();
        // Coming back starts the countdown again.
        assertNotEquals("00:00:00", text(activity, R.id.lbl_countdowntimer));
    }

    @Test
    public void badLengthAndUnknownCardAreRefused() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_reauth);
        ((EditText) view(activity, R.id.txt_cardnum)).setText("123");
        // A three-digit number is refused before any request goes out.
        view(activity, R.id.btn_reauth).performClick();
        assertEquals(string(R.string.invalid_sc_en), nextDialogBody());
        assertTrue(operator.requests("Reauth").isEmpty());

        ((EditText) view(activity, R.id.txt_cardnum)).setText(UNKNOWN_CARD);
        view(activity, R.id.btn_reauth).performClick();
        assertEquals(string(R.string.error_card_not_found), nextDialogBody());
        // After a refusal the field stays editable.
        assertTrue(view(activity, R.id.txt_cardnum).isEnabled());
    }

    @Test
    public void shakingThePhoneReauthorisesTheDefaultCard() {
        addCard(CARD, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added after create() but before start() and resume(), so it already
        // exists when the activity starts and resumes.
        shadowOf(sensors).addSensor(accelerometer);
        controller.start().resume().visible();
        Runnable shake = () -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {30f, 30f, 30f}).build());
        shake.run();
        shake.run();    // while the first is on its way
        assertEquals(string(R.string.reauth_done), nextDialogBody());
        // the tasks run one after another: once they have, a second Reauth would have been answered
        settle();
        // No screen is started by either shake.
        assertNull(nextStarted());
        assertEquals(1, operator.requests("Reauth").size());
        assertEquals(CARD, operator.requests("Reauth").get(0).get("SC"));

        shake.run();    // answered: the next shake is heard
        assertEquals(string(R.string.reauth_done), nextDialogBody());
        assertEquals(2, operator.requests("Reauth").size());
    }
}

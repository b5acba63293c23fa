package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.norvedex.navigation.streetview.gpsdirection.free.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class CompassActivityTest extends ScreenTestBase {

    @Test
    public void showsTheHeadingAndTurnsTheImage() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(rotation);
        CompassActivity activity = launch(CompassActivity.class).get();

        // The device turned 90 degrees anticlockwise about its z axis: it faces west, 270 degrees.
        double half = Math.toRadians(90) / 2;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0, 0, (float) Math.sin(half), (float) Math.cos(half)}).build());

        assertEquals("270°", ((TextView) activity.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals(-270f, activity.findViewById(R.id.iv_compass).getRotation(), 0.01f);
    }
}

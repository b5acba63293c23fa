package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.base.BaseActivity;

/**
 * Shows the heading from the rotation-vector sensor and turns the compass image to match.
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {

    @BindView(R.id.iv_compass)
    ImageView mCompass;
    @BindView(R.id.tv_heading)
    TextView mHeading;

    private SensorManager mSensorManager;
    private Sensor mRotationSensor;
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientation = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_compass);
        ButterKnife.bind(this);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (mRotationSensor == null) {
            showToast("No compass sensor", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRotationSensor != null) {
            mSensorManager.registerListener(this, mRotationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        SensorManager.getOrientation(mRotationMatrix, mOrientation);
        int azimuth = ((int) Math.round(Math.toDegrees(mOrientation[0])) + 360) % 360;
        mHeading.setText(azimuth + "°");
        mCompass.setRotation(-azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

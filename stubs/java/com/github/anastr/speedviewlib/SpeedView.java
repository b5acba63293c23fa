// Stand-in for the SpeedView library's speedometer (not served for the support library): a dial
// with a needle at the current speed, kept between the minimum and maximum, and the speed in text.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMinSpeed = 0;
    private int mMaxSpeed = 100;
    private float mSpeed;
    private boolean mWithTremble;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinMaxSpeed(int minSpeed, int maxSpeed) {
        mMinSpeed = minSpeed;
        mMaxSpeed = maxSpeed;
        setSpeedAt(mSpeed);
    }

    public void setSpeedAt(float speed) {
        mSpeed = Math.max(mMinSpeed, Math.min(mMaxSpeed, speed));
        invalidate();
    }

    public float getSpeed() {
        return mSpeed;
    }

    public boolean getWithTremble() {
        return mWithTremble;
    }

    public void setWithTremble(boolean withTremble) {
        // The flag is only stored here, while in the SpeedView library a set tremble flag makes
        // the needle jitter around the speed.
        mWithTremble = withTremble;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        RectF dial = new RectF(stroke, stroke, size - stroke, size - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(dial, 135, 270, false, mPaint);
        mPaint.setColor(Color.rgb(0, 150, 136));
        canvas.drawArc(dial, 135, 270 * (mSpeed - mMinSpeed) / (mMaxSpeed - mMinSpeed), false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(size / 5);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Math.round(mSpeed) + " km/h", size / 2, size / 2 + size / 10, mPaint);
    }
}

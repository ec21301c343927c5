/*
 * Detects a shake from accelerometer events. Each sample passes through a low-pass filter that
 * estimates gravity, and the remainder is treated as linear acceleration. Strong samples are
 * counted in a time window measured from the first strong sample. Once enough are seen, the
 * listener's onShake runs and counting restarts. getInstance hands out one shared instance.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.Toast;

public class ShakeDetector implements SensorEventListener 
{

	private static final long MIN_SHAKE_DURATION = 500;
	private static final int MAX_SHAKE_DURATION = 1000;

	/**
	 * Compared with the squared magnitude, so the real threshold is 7 m/s² (7 × 7 = 49).
	 */
	private static final int MIN_SHAKE_ACCELERATION = 49;
	private static final int MIN_MOVEMENTS = 3;

	private static final int X = 0;
	private static final int Y = 1;
	private static final int Z = 2;

	private static ShakeDetector _shakeDetectorInstance = null;

	/**
	 * Interface for shake gesture.
	 */
	public interface OnShakeListener {

		/**
		 * Called when shake gesture is detected.
		 */
		void onShake();
	}

	private OnShakeListener mShakeListener;
	private final Context context;
	private float[] mGravity = { 0f, 0f, 0f };
	private float[] mLinearAcceleration = { 0f, 0f, 0f };

	long startTime = 0;
	int moveCount = 0;

	/**
	 * Constructor for shake detector.
	 * 
	 * @param shakeListener
	 *            callback for shake gesture
	 */
	private ShakeDetector(OnShakeListener shakeListener,Context ctx) {
		this.mShakeListener = shakeListener;
		this.context=ctx;
	}

	/**
	 * Creates the instance on the first call only, so later calls keep the first context, but each
	 * call replaces the listener.
	 */
	public  static  ShakeDetector getInstance(OnShakeListener shakeListener,Context ctx)
	{
		if(_shakeDetectorInstance==null)
		{
			_shakeDetectorInstance =new ShakeDetector(shakeListener,ctx);
		}
		_shakeDetectorInstance.mShakeListener=shakeListener;
		return _shakeDetectorInstance;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		setCurrentAcceleration(event);

		float maxLinearAcceleration = getMaxCurrentLinearAcceleration();

		if (maxLinearAcceleration > MIN_SHAKE_ACCELERATION) {
			long now = System.currentTimeMillis();

			// Trace: the first strong sample sees startTime 0, so elapsed exceeds 1000, the
			// counters reset and startTime becomes now. Strong samples less than 500 ms later are
			// ignored, and those between 500 and 1000 ms each add one. The fourth such sample
			// fires onShake.
			long elapsedTime = now - startTime;
			if (elapsedTime < MIN_SHAKE_DURATION)
				return;

			if (elapsedTime > MAX_SHAKE_DURATION) {
				resetShakeDetection();
			} else {
				moveCount++;
				if (moveCount > MIN_MOVEMENTS) {
					mShakeListener.onShake();
					resetShakeDetection();
				}
			}

			if (startTime == 0)
				startTime = now;

		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	private void setCurrentAcceleration(SensorEvent event) {

		// alpha is calculated as t / (t + dT)
		// with t, the low-pass filter's time-constant
		// and dT, the event delivery rate

		final float alpha = 0.8f;

		// Isolate the force of gravity with the low-pass filter.
		mGravity[X] = alpha * mGravity[X] + (1 - alpha) * event.values[X];
		// With alpha 0.8, each sample moves the gravity estimate 20% toward the reading. Starting
		// from 0, a Z reading of 9.8 gives an estimate of 1.96, leaving 7.84 as linear
		// acceleration.
		mGravity[Y] = alpha * mGravity[Y] + (1 - alpha) * event.values[Y];
		mGravity[Z] = alpha * mGravity[Z] + (1 - alpha) * event.values[Z];

		mLinearAcceleration[X] = event.values[X] - mGravity[X];
		mLinearAcceleration[Y] = event.values[Y] - mGravity[Y];
		mLinearAcceleration[Z] = event.values[Z] - mGravity[Z];

	}

	private float getMaxCurrentLinearAcceleration() {

		// Sum of squares without a square root; the caller compares it with the squared threshold.
		float maxLinearAcceleration = mLinearAcceleration[X]
				* mLinearAcceleration[X] + mLinearAcceleration[Y]
				* mLinearAcceleration[Y] + mLinearAcceleration[Z]
				* mLinearAcceleration[Z];

		return maxLinearAcceleration;

	}

	private void resetShakeDetection() {
		startTime = 0;
		moveCount = 0;
	}
	

	private <T> void toast(T msg) {
		Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
	}

}

package com.norvavo.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.norvavo.android.Applause;
import com.norvavo.android.config.Configuration;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShakeDetector {
	
    /**
     * Times are in milliseconds. With SHAKE_COUNT at 1, a single reading over the force threshold
     * counts as a shake.
     */
    private static final int FORCE_THRESHOLD = 800;
    private static final int TIME_THRESHOLD = 150;
    private static final int SHAKE_TIMEOUT = 500;
    private static final int SHAKE_DURATION = 1000;
    private static final int SHAKE_COUNT = 1;
	
	private SensorManager sensorManager;
	private Configuration configuration;
	
	private float mLastX=-1.0f, mLastY=-1.0f, mLastZ=-1.0f;
    private long mLastTime;
    private int mShakeCount = 0;
    
    private long mLastShake;
    private long mLastForce;
	
	private boolean listening = false;
	boolean enabled = false;
	
	private List<OnDeviceShakenListener> deviceShakenListeners =
			Collections.synchronizedList(new ArrayList<OnDeviceShakenListener>());
	
	@Inject
	ShakeDetector(Context context, Configuration configuration) {
		this.configuration = configuration;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}
	
	@Override
	protected void finalize() {
		this.disable();
		try {
			super.finalize();
		} catch(Throwable e) {
			// Ignore exceptions, we can't handle them here
		}
	}
	
	/**
	 * Adds a listener for "device shaken" event.
	 * 
	 * @param dsl listener added to list
	 */
	public void addOnDeviceShakenListener(OnDeviceShakenListener dsl) {
		if (dsl == null) {
			throw new IllegalArgumentException("Listener must not be null");
		}
		
		// Adding and dispatching share one class-wide lock, so the list is never changed during
		// dispatch. The lock is shared by all instances.
		synchronized(ShakeDetector.class) {
			this.deviceShakenListeners.add(dsl);
		}
	}
	
	/**
	 * Enables shake detection. Shake detection will be active as long as
	 * corresponding Activity is in foreground.
	 */
	public void enable() {
		this.setEnabled(true);
	}
	
	/**
	 * Disables shake detection.
	 */
	public void disable() {
		this.setEnabled(false);
	}
	
	/**
	 * Enables or disables shake detection depending on current application mode
	 * @param enabled whether shake detection should be enabled
	 */
	void setEnabled(boolean enabled) {
		// Outside QA mode, or when shake reporting is off, this does nothing, and the enabled flag
		// keeps its old value.
		if(configuration.mode != Applause.Mode.QA) {
			return;
		}
		if(!configuration.reportOnShakeEnabled) {
			return;
		}
		
		this.enabled = enabled;
		if(enabled) {
			this.resume();
		} else {
			this.pause();	
		}
	}
	
	/**
	 * Stops detection of sensor events.
	 */
	public void pause() {
		if(this.listening)  {
			this.sensorManager.unregisterListener(sensorListener);
			this.listening = false;
		}
	}

	/**
	 * Starts detection of sensor events. Should be called
	 * when corresponding Activity is foreground
	 */
	public void resume() {
		// Registers only once. The listening flag makes repeated resume() and pause() calls
		// harmless.
		if(this.enabled && !this.listening) {
			Sensor accelorometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			this.sensorManager.registerListener(sensorListener,
					accelorometerSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
			this.listening = true;
		}
	}
	private final SensorEventListener sensorListener = new SensorEventListener()
    {
            public void onSensorChanged(SensorEvent event) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    long now = java.lang.System.currentTimeMillis();

                    // If no strong movement has been seen for 500 ms, the shake count starts again
                    // from zero.
                    if ((now - mLastForce) > SHAKE_TIMEOUT) {
                            mShakeCount = 0;
                    }

                    // Readings less than 150 ms after the last accepted one are dropped, and they
                    // are not stored as the new baseline.
                    if ((now - mLastTime) > TIME_THRESHOLD) {
                            long diff = now - mLastTime;
                            // Change in the sum of the three axes per millisecond, times 10000.
                            // For example, a change of 16 over 200 ms gives 16 / 200 * 10000 =
                            // 800, which does not pass the 800 threshold.
                            float speed = Math.abs(x + y + z - mLastX - mLastY - mLastZ) / diff * 10000;

                            if (speed > FORCE_THRESHOLD) {
                                    // Fires at most once every 1000 ms, however many readings pass
                                    // the threshold.
                                    if ((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION))
                                    {
                                            mLastShake = now;
                                            mShakeCount = 0;
                                        	dispatchDeviceShaken();
                                    }
                                    mLastForce = now;
                            }

                            mLastTime = now;
                            mLastX = x;
                            mLastY = y;
                            mLastZ = z;
                    }
            }

	        public void onAccuracyChanged(Sensor sensor, int accuracy) {
	                // ignore
	        }
    	
    	private void dispatchDeviceShaken() {
    		// Listeners run on the sensor thread while the lock is held. Their boolean results are
    		// ignored.
    		synchronized(ShakeDetector.class) {
    			for(OnDeviceShakenListener dsl : deviceShakenListeners) {
    				dsl.onDeviceShaken();
    			}
    		}
    	}
    };

    /**
     * When {@link ShakeDetector} detects that device is shaken,
     * {@link OnDeviceShakenListener#onDeviceShaken() onDeviceShaken()} should
     * be called on all registered listeners.
     */
	public interface OnDeviceShakenListener {
		/**
		 * Called when device shaked.
		 * @return true if event is recognized and processed
		 */
		boolean onDeviceShaken();
	}

}

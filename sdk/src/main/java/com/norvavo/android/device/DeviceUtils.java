/*
 * Static helpers about the running device: two stored device identifiers, reflective reading of
 * system properties, an emulator heuristic and an API level check. Both identifier methods use the
 * same preferences file and key. Whichever runs first stores the value the other later reads, and
 * the MD5 variant only adds a leading A. isEmulator falls back to getSystemProperty after its
 * build checks.
 */
package com.norvavo.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norvavo.android.util.Strings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public final class DeviceUtils {

    private DeviceUtils() {}

    public static String getDeviceIdMD5d(Context context) {

        String deviceId = null;
        // Once this key exists, the stored value is reused, so the telephony lookup and hashing
        // only run while the key is absent.
        SharedPreferences preferences = context.getSharedPreferences("ApplauseDeviceID", Context.MODE_PRIVATE);
        if (preferences.contains("deviceID")) {
            deviceId = preferences.getString("deviceID", null);
        } else {
            try {
                TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = teleMgr.getDeviceId();


                byte[] plainText = id.getBytes("UTF8");
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(plainText);
                byte[] mdbytes = messageDigest.digest();

                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mdbytes.length; i++) {
                    // Adding 0x100 forces three hex digits, so substring(1) keeps two digits with
                    // any leading zero. Byte 0x0a gives 266, hex 10a, kept as 0a.
                    sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
                }

                deviceId = sb.toString();
            } catch (Exception e) {
                // Any exception while reading or hashing the identifier, including a null id,
                // leads to a random string instead.
                deviceId = Strings.randomString();
            }

            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("deviceID", deviceId);
            edit.commit();
        }

        return "A" + deviceId;
    }

	public static String getDeviceId(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null.");
		}

		String deviceId = null;
		SharedPreferences preferences = context.getSharedPreferences("ApplauseDeviceID", Context.MODE_PRIVATE);

		if (preferences.contains("deviceID")) {
			deviceId = preferences.getString("deviceID", null);
		}

		// A stored null or no entry leads to a new value: ANDROID_ID passed through
		// Strings.md5Hex, or a random string when ANDROID_ID is null.
		if (deviceId == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidId == null) {
				deviceId = Strings.randomString();
    		} else {
				deviceId = Strings.md5Hex(androidId); // hash and record
    		}

			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("deviceID", deviceId);
			edit.commit();
		}

	    return deviceId;
	}

	public static String getSystemProperty(Context context, String property) {
		if(context == null) {
			throw new IllegalArgumentException("Context must not be null");
		}

		try {
			// The class is loaded by name and its static get(String) is invoked reflectively; for
			// a static method, invoke ignores the receiver argument.
			ClassLoader cl = context.getClassLoader();
			@SuppressWarnings("rawtypes")
			Class systemPropertyClazz = cl.loadClass("android.os.SystemProperties");
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = new Class[1];
			paramTypes[0] = String.class;
			Method get = systemPropertyClazz.getMethod("get", paramTypes);
			Object[] params = new Object[1];
			params[0] = property;
			return (String) get.invoke(systemPropertyClazz, params);
		} catch (SecurityException e) {
		} catch (IllegalArgumentException e) {
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}

		// Each listed reflection failure is swallowed, so callers get null and must treat the
		// property as unknown.
		return null;
	}

	public static boolean isEmulator(Context context) {
    	// known emulator build products
    	String[] buildProducts = { "google_sdk", "sdk", "generic" };
    	for (String bp : buildProducts) {
    		if(Build.PRODUCT.equals(bp)) {
    			return true;
    		}
    	}

    	if (Build.BRAND != null && Build.BRAND.equals("generic")) {
    		return true;
    	}

    	// generic build fingerprint indicates an emulator
    	if (Build.FINGERPRINT.startsWith("generic")) {
    		return true;
    	}

    	// The context is checked only here, so a null context still returns true when a build
    	// field already matched.
    	if (context == null) {
			throw new IllegalArgumentException("Context must not be null.");
    	}

    	String qemu = getSystemProperty(context, "ro.kernel.qemu");
    	// Only the value 1 counts; empty, non-numeric or other values fall through to the operator
    	// name check.
    	if(qemu != null && qemu.length() != 0) {
    		try {
    			int isEmu = Integer.parseInt(qemu);
    			if(isEmu == 1) {
    				return true;
    			}
    		} catch(NumberFormatException e) {
    		}
    	}

		TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorName = teleMgr.getNetworkOperatorName();
		return operatorName != null && operatorName.equals("Android");
    }

	public static boolean supportsApiVersion(int version) {
		// Build.VERSION.SDK holds the API level as text. On level 21, for example,
		// supportsApiVersion(19) is true.
		return Integer.parseInt(Build.VERSION.SDK) >= version;
	}

}

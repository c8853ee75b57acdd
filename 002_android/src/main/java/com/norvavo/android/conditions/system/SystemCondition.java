/*
 * Gathers device and OS details, and in QA mode also CPU, memory, storage, environment and locale,
 * into one JSON object. The constructor injects the configuration through the shared injector, and
 * fetchSystemConditionInfo needs that configuration to decide the mode. acquire() runs the
 * fetchers, each writing its own key into systemConditionJson, and toJson() returns that same
 * object. Data comes from Build constants, system services, /proc files parsed by Files.readMap,
 * and StatFs. The app's own APK manifest is hashed into an identifier.
 */
package com.norvavo.android.conditions.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.norvavo.android.Applause;
import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Files;

import javax.inject.Inject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.json.JSONObject;

public class SystemCondition implements ConditionModel {
    private static final String TAG = SystemCondition.class.getSimpleName();

    Context context;

    JSONObject systemConditionJson;

    @Inject
    Configuration configuration;

    public SystemCondition(Context context) {
        systemConditionJson = new JSONObject();
        this.context = context;
        // Must run before acquire(), since fetchSystemConditionInfo reads configuration.mode.
        DaggerInjector.get().inject(this);
    }

    private void fetchSystemConditionInfo() {
        fetchDeviceData();
        fetchOperatingSystemVersion();
        // Outside QA mode only the "device" and "os" entries are produced.
        if (configuration.mode == Applause.Mode.QA) {
            fetchCpuString();
            fetchMemoryState();
            fetchStorageState();
            fetchEnvironment();
            fetchLocale();
        }
    }

    void fetchEnvironment() {
        JSONObject environmentJson = new JSONObject();
        fetchUuid(environmentJson);
        fetchEnvironmentVariables(environmentJson);
        fetchEnvironmentProperties(environmentJson);

        JsonUtils.safePut(systemConditionJson, "environment", environmentJson);
    }

    /**
     * Hashes the APK's manifest bytes with SHA-256 and stores the uppercase hex digest as "uuid".
     * If the archive or its manifest entry cannot be read, the one-byte placeholder is hashed
     * instead, so a value is still written.
     */
    private void fetchUuid(JSONObject environmentJson) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String source = appInfo.sourceDir;
        JarFile archive = null;
        InputStream inBuffer = null;
        byte[] manifest = new byte[] { 'a' };
        try {
            archive = new JarFile(source);
            ZipEntry manifestEntry = archive.getEntry(JarFile.MANIFEST_NAME);
            if (manifestEntry == null) {
                // A missing entry is turned into an IOException so it takes the same placeholder
                // path as a read failure.
                throw new IOException(JarFile.MANIFEST_NAME);
            }
            inBuffer = archive.getInputStream(manifestEntry);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            // Copies the entry in 16 KB chunks until read returns -1.
            final byte[] buffer = new byte[0x4000];
            int read;
            while ((read = inBuffer.read(buffer, 0, buffer.length)) != -1) {
                byteOut.write(buffer, 0, read);
            }
            byteOut.flush();
            manifest = byteOut.toByteArray();
        } catch (IOException ioe) {
            // keep the placeholder manifest bytes
        } finally {
            try {
                if (archive != null) {
                    archive.close();
                }
                if (inBuffer != null) {
                    inBuffer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.reset();
        byte[] sha256 = messageDigest.digest(manifest);
        // BigInteger with signum 1 treats the digest as unsigned. The width of 64 (32 bytes times
        // 2) pads with leading zeros, so the string is always 64 hex digits.
        String hexString = String.format("%0" + (sha256.length * 2) + "X", new BigInteger(1, sha256));
        JsonUtils.safePut(environmentJson, "uuid", hexString);
    }

    private void fetchDeviceData() {
        JSONObject deviceJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "device", deviceJson);
        JsonUtils.safePut(deviceJson, "model", Build.MODEL);
        String deviceId = DeviceUtils.getDeviceId(context);
        JsonUtils.safePut(deviceJson, "id", deviceId);
    }

    /**
     * Reads /proc/cpuinfo as key/value pairs and reduces it to one summary line.
     */
    private void fetchCpuString() {
        File cpuFile = new File("/proc/cpuinfo");
        Map<String, String> cpu = Files.readMap(cpuFile);
        String cpuString = processCpuMap(cpu);
        JsonUtils.safePut(systemConditionJson, "cpu", cpuString);
    }

    /**
     * For each field, the first key is tried and then its fallback key, and the parts found are
     * joined with "; ". With only Hardware "H" and bogomips "38.4" present, the result is "H; 38.4
     * bogoMIPS"; an empty map gives an empty string.
     */
    private String processCpuMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        String str;

        // model name
        str = map.get("Processor");
        if (TextUtils.isEmpty(str)) {
            str = map.get("model name");
        }
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }

        // vendor
        str = map.get("Hardware");
        if (TextUtils.isEmpty(str)) {
            str = map.get("vendor_id");
        }
        if (!TextUtils.isEmpty(str)) {
            sb.append("; ").append(str);
        }

        // flags
        str = map.get("Features");
        if (TextUtils.isEmpty(str)) {
            str = map.get("flags");
        }
        if (!TextUtils.isEmpty(str)) {
            sb.append("; ").append(str);
        }

        // bogoMIPS
        str = map.get("BogoMIPS");
        if (TextUtils.isEmpty(str)) {
            str = map.get("bogomips");
        }
        if (!TextUtils.isEmpty(str)) {
            sb.append("; ").append(str).append(" bogoMIPS");
        }
        str = sb.toString();
        // Needed when no model name was found, because every later part is prefixed with the
        // separator.
        if (str.startsWith("; ")) {
            str = str.substring(2);
        }
        return str;
    }

    /**
     * Combines ActivityManager figures (available bytes, low-memory flag and threshold, memory
     * class) with the raw text of the MemTotal and MemFree entries from /proc/meminfo.
     */
    private void fetchMemoryState() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        File memFile = new File("/proc/meminfo");
        Map<String, String> mem = Files.readMap(memFile);

        JSONObject memoryJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "memory", memoryJson);

        JsonUtils.safePut(memoryJson, "total", mem.get("MemTotal"));
        JsonUtils.safePut(memoryJson, "free", mem.get("MemFree"));
        JsonUtils.safePut(memoryJson, "available", memoryInfo.availMem);
        JsonUtils.safePut(memoryJson, "is-low", memoryInfo.lowMemory);
        JsonUtils.safePut(memoryJson, "low-threshold", memoryInfo.threshold);
        JsonUtils.safePut(memoryJson, "class", activityManager.getMemoryClass());

        try {
            // Looked up by reflection and guarded by catching any Throwable, so where the method
            // is absent the "is-low-ram-device" key is simply left out.
            Method isLowRamDevice = ActivityManager.class.getMethod("isLowRamDevice", (Class[]) null);
            Boolean lowRamDevice = (Boolean) isLowRamDevice.invoke(activityManager, (Object[]) null);
            JsonUtils.safePut(memoryJson, "is-low-ram-device", lowRamDevice.booleanValue());
        } catch (Throwable e) {
            // method not available on this platform version
        }
    }

    private void fetchStorageState() {
        JSONObject storageObject = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "storage", storageObject);
        fetchStorageState("internal", "/data", storageObject);
        // Internal storage at /data is always attempted; external storage is reported only when it
        // is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fetchStorageState("external", Environment.getExternalStorageDirectory().getAbsolutePath(), storageObject);
        }
    }

    private void fetchStorageState(String type, String path, JSONObject storageObject) {
        try {
            JSONObject storageType = new JSONObject();
            JsonUtils.safePut(storageObject, type, storageType);

            StatFs stat = new StatFs(path);
            // Each factor is widened to long before multiplying: 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000, which is beyond the int range.
            long capacityInBytes = (long) stat.getBlockCount() * (long) stat.getBlockSize();
            long freeBytes = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();

            JsonUtils.safePut(storageType, "capacity", capacityInBytes);
            JsonUtils.safePut(storageType, "free", freeBytes);
        } catch (Exception e) {
            // A StatFs failure is only logged, and that storage type gets no capacity or free
            // values.
            LibLog.e(TAG, "statfs failed - unable to get storage information");
        }
    }

    private void fetchOperatingSystemVersion() {
        JSONObject osJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "os", osJson);
        // get OS name
        JsonUtils.safePut(osJson, "name", "Android");
        JsonUtils.safePut(osJson, "version", Build.VERSION.SDK_INT);

        // Builds text of the form "RELEASE CODENAME (INCREMENTAL)" from the three Build.VERSION
        // fields, alongside the numeric SDK level above.
        String info = String.format(
                "%s %s (%s)",
                Build.VERSION.RELEASE,
                Build.VERSION.CODENAME,
                Build.VERSION.INCREMENTAL);
        JsonUtils.safePut(osJson, "info", info);

    }

    private void fetchEnvironmentVariables(JSONObject environmentJson) {
        JSONObject variablesJson = new JSONObject();
        Map<String, String> env = System.getenv();

        // Copies every process environment variable as a string pair under "variables".
        for (Map.Entry<String, String> entry : env.entrySet()) {
            JsonUtils.safePut(variablesJson, entry.getKey(), entry.getValue());
        }

        JsonUtils.safePut(environmentJson, "variables", variablesJson);
    }

    private void fetchEnvironmentProperties(JSONObject environmentJson) {
        Properties properties = System.getProperties();
        if (properties != null) {
            JSONObject propertiesJson = new JSONObject();

            for (Map.Entry<Object, Object> property : properties.entrySet()) {
                // Keys and values go through toString, so non-string property entries are still
                // recorded as text.
                final String key = property.getKey().toString();
                final String value = property.getValue().toString();
                JsonUtils.safePut(propertiesJson, key, value);
            }

            JsonUtils.safePut(environmentJson, "properties", propertiesJson);
        }
    }

    private void fetchLocale() {
        // Uses the default locale's display name, a human-readable label rather than a language
        // tag.
        String localeName = Locale.getDefault().getDisplayName();
        JsonUtils.safePut(systemConditionJson, "locale", localeName);
    }

    @Override
    public void acquire() {
        // Reruns all fetchers against the same object that toJson() returns.
        fetchSystemConditionInfo();
    }

    @Override
    public JSONObject toJson() {
        return systemConditionJson;
    }
}

package com.norvavo.android.conditions.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.conditions.audio.AudioCondition;
import com.norvavo.android.conditions.nfc.NfcCondition;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.PreferencesStore;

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

/**
 * Condition for system information.
 * Queries information about the system attached to the android runtime
 */
public class SystemCondition implements ConditionModel {
    /** Tag to identify this class for logging */
    private static final String TAG = SystemCondition.class.getSimpleName();

    /** Parent application context */
    Context context;

    /** Store for various properties seen between runs */
    @Inject
    PreferencesStore preferencesStore;

    /** JSON representing this condition */
    JSONObject systemConditionJson = new JSONObject();

    /** Construct this condition with the parent application's context */
    public SystemCondition(Context ctx) {
        context = ctx;
        // Fills preferencesStore, which fetchDeviceData reads, so acquire must not run before
        // this.
        DaggerInjector.get().inject(this);
    }

    /** Fills the json system condition object with all of the system information */
    private void fetchSystemConditionInfo() {
        // Each section overwrites its key in the same json. Repeated acquire calls refresh values
        // but never remove keys.
        fetchDeviceData();
        fetchOperatingSystemVersion();
        fetchNfcCondition();
        fetchAudioCondition();
        fetchCpuString();
        fetchMemoryState();
        fetchStorageState();
        fetchEnvironment();
        fetchLocale();
    }

    /** Fills the json system condition object with all of the nfc information */
    private void fetchNfcCondition() {
        // A new NfcCondition is created without an adapter intent, so "state" here is only
        // "enabled", "disabled" or "not present".
        NfcCondition nfcCondition = new NfcCondition();
        nfcCondition.acquire();
        JsonUtils.safePut(systemConditionJson, "nfc", nfcCondition.toJson());
    }

    /** Fills the json system condition object with all of the information about this environment */
    void fetchEnvironment() {
        JSONObject environmentJson = new JSONObject();
        fetchUuid(environmentJson);
        fetchEnvironmentVariables(environmentJson);
        fetchEnvironmentProperties(environmentJson);
        JsonUtils.safePut(systemConditionJson, "environment", environmentJson);
    }

    /** Fills the json system condition object with all of the audio information */
    private void fetchAudioCondition() {
        AudioCondition audioCondition = new AudioCondition();
        audioCondition.acquire();
        JsonUtils.safePut(systemConditionJson, "audio", audioCondition.toJson());
    }

    /** Fills the json system condition object with a SHA-256 UUID of the apk's manifest */
    private void fetchUuid(JSONObject environmentJson) {
        // create a UUID that is the hex encoded hash of this APK's META-INF/MANIFEST.MF
        ApplicationInfo ai = context.getApplicationInfo();
        // Only META-INF/MANIFEST.MF of the installed APK is hashed. The uuid therefore stays the
        // same across runs and changes when that manifest changes.
        String source = ai.sourceDir;

        // This byte is hashed instead when the manifest can't be read, so every such failure
        // yields the same uuid.
        byte[] manifest = {0x61};

        JarFile jar = null;
        InputStream inputStream = null;
        try {
            jar = new JarFile(source);
            ZipEntry entry = jar.getEntry("META-INF/MANIFEST.MF");
            if (entry == null) throw new IOException("manifest entry not found");
            inputStream = jar.getInputStream(entry);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            // Reads in 16 KB chunks until read returns -1 at the end of the entry.
            byte[] data = new byte[16384];
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();

            manifest = buffer.toByteArray();
        } catch (IOException e) {
            // return the fallback manifest
        } finally {
            // close the input stream and jar (possibly above)
            try {
                if (jar != null) jar.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            //this shouldn't happen
            e.printStackTrace();
        }

        digest.reset();
        byte[] sha256 = digest.digest(manifest);

        // BigInteger(1, ...) reads the digest as a positive number and drops leading zero bytes.
        // The width of 64 (32 bytes × 2) restores them, e.g. a digest starting 0x00 0x0A begins
        // "000A".
        String hex;
        // hex encode the SHA-256 checksum, zero-padded to two digits per byte
        hex = String.format("%0" + (sha256.length * 2) + "X", new BigInteger(1, sha256));

        JsonUtils.safePut(environmentJson, "uuid", hex);
    }

    /** Fills the json system condition object with information about this device */
    private void fetchDeviceData() {
        JSONObject deviceJson = new JSONObject();
        // The child is attached before it is filled. The parent holds the same object, so later
        // puts still appear.
        JsonUtils.safePut(systemConditionJson, "device", deviceJson);
        JsonUtils.safePut(deviceJson, "model", Build.MODEL);
        String deviceId = preferencesStore.getDeviceId();
        JsonUtils.safePut(deviceJson, "id", deviceId);
    }

    /** Fills the json system condition object with information about the system's CPU */
    private void fetchCpuString() {
        Map<String, String> cpu = Files.readMap(new File("/proc/cpuinfo"));
        String cpuString = processCpuMap(cpu);
        JsonUtils.safePut(systemConditionJson, "cpu", cpuString);
    }

    /** Builds a "; "-separated cpu description from the /proc/cpuinfo entries */
    private String processCpuMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();

        // Each field tries the ARM key from /proc/cpuinfo first, then the x86 key.
        String proc = map.get("Processor");
        if (TextUtils.isEmpty(proc)) {
            proc = map.get("model name");
        }
        if (!TextUtils.isEmpty(proc)) {
            sb.append(proc);
        }

        String hardware = map.get("Hardware");
        if (TextUtils.isEmpty(hardware)) {
            hardware = map.get("vendor_id");
        }
        if (!TextUtils.isEmpty(hardware)) {
            sb.append("; ").append(hardware);
        }

        String flags = map.get("Features");
        if (TextUtils.isEmpty(flags)) {
            flags = map.get("flags");
        }
        if (!TextUtils.isEmpty(flags)) {
            sb.append("; ").append(flags);
        }

        String bogomips = map.get("BogoMIPS");
        if (TextUtils.isEmpty(bogomips)) {
            bogomips = map.get("bogomips");
        }
        if (!TextUtils.isEmpty(bogomips)) {
            sb.append("; ").append(bogomips).append(" bogoMIPS");
        }

        // Example: with only Hardware "H" and BogoMIPS "38.40", sb is "; H; 38.40 bogoMIPS" and
        // the prefix is cut to give "H; 38.40 bogoMIPS". An empty map gives "".
        String str = sb.toString();
        if (str.startsWith("; "))  //See if any elements were added. Because of the semicolons there will be a small prefix if so.
            str = str.substring(2);
        return str;
    }

    /** Fills the json system condition object with information about the system's memory */
    private void fetchMemoryState() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // "total" and "free" are strings taken from /proc/meminfo. "available" and "low-threshold"
        // are byte counts from ActivityManager.
        Map<String, String> mem = Files.readMap(new File("/proc/meminfo"));
        JSONObject memoryJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "memory", memoryJson);
        JsonUtils.safePut(memoryJson, "total", mem.get("MemTotal"));
        JsonUtils.safePut(memoryJson, "free", mem.get("MemFree"));
        JsonUtils.safePut(memoryJson, "available", mi.availMem);
        JsonUtils.safePut(memoryJson, "is-low", mi.lowMemory);
        JsonUtils.safePut(memoryJson, "low-threshold", mi.threshold);
        JsonUtils.safePut(memoryJson, "class", am.getMemoryClass());
        // looked up reflectively since it is missing on older API levels
        try {
            // Any failure, including the method being absent, is swallowed and leaves
            // "is-low-ram-device" out.
            Method m = ActivityManager.class.getMethod("isLowRamDevice", (Class[]) null);
            Boolean b = (Boolean) m.invoke(am, (Object[]) null);
            JsonUtils.safePut(memoryJson, "is-low-ram-device", b.booleanValue());
        } catch (Throwable e) {}
    }

    /** Fills the json system condition object with information about the system's storage */
    private void fetchStorageState() {
        JSONObject storageObject = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "storage", storageObject);

        // /data is always queried. External storage is queried only while mounted.
        fetchStorageState("internal", "/data", storageObject);

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            fetchStorageState("external", dir, storageObject);
        }
    }

    /** Fills the json system condition object with information about the given path in storage */
    private void fetchStorageState(String type, String path, JSONObject storageObject) {
        try {
            JSONObject storageType = new JSONObject();
            // The entry is attached before StatFs runs, so a failed query leaves an empty object
            // for that type.
            JsonUtils.safePut(storageObject, type, storageType);

            StatFs sfs = new StatFs(path);
            // Casting before multiplying keeps the product in long: 1,000,000 blocks × 4096 bytes
            // = 4,096,000,000, which is past the int range.
            long capacityInBytes = (long) sfs.getBlockCount() * sfs.getBlockSize();
            long freeBytes = (long) sfs.getAvailableBlocks() * sfs.getBlockSize();

            JsonUtils.safePut(storageType, "capacity", capacityInBytes);
            JsonUtils.safePut(storageType, "free", freeBytes);
        } catch (Exception e) {
            LibLog.log(TAG, "statfs failed - unable to get storage information");
        }

    }

    /** Fills the json system condition object with information about the system's operating system */
    private void fetchOperatingSystemVersion() {
        JSONObject osJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "os", osJson);
        JsonUtils.safePut(osJson, "name", "Android");
        JsonUtils.safePut(osJson, "version", Build.VERSION.SDK_INT);

        // Produces e.g. "4.4.2 REL (1234567)". CODENAME is "REL" on release builds.
        String info = String.format("%s %s (%s)", Build.VERSION.RELEASE, Build.VERSION.CODENAME, Build.VERSION.INCREMENTAL);
        JsonUtils.safePut(osJson, "info", info);
    }

    /** Fills the json system condition object with information about the system's environment variables */
    private void fetchEnvironmentVariables(JSONObject environmentJson) {
        JSONObject variablesJson = new JSONObject();
        Map<String, String> env = System.getenv();

        // Every process environment variable is copied verbatim into the payload.
        for (Map.Entry<String, String> e : env.entrySet())
            JsonUtils.safePut(variablesJson, e.getKey(), e.getValue());

        JsonUtils.safePut(environmentJson, "variables", variablesJson);
    }

    /** Fills the json system condition object with information about the system's environment properties */
    private void fetchEnvironmentProperties(JSONObject environmentJson) {
        Properties properties = System.getProperties();
        // With no properties, the "properties" key is left out entirely.
        if (properties == null)
            return;

        JSONObject propertiesJson = new JSONObject();

        for (Map.Entry<Object, Object> property : properties.entrySet()) {
            String key = property.getKey().toString();
            String value = property.getValue().toString();
            JsonUtils.safePut(propertiesJson, key, value);
        }

        JsonUtils.safePut(environmentJson, "properties", propertiesJson);
    }

    /** Fills the json system condition object with locale info */
    private void fetchLocale() {
        // getDisplayName is a human-readable name in the default locale, e.g. "English (United
        // States)", not a tag like "en_US".
        String localeName = Locale.getDefault().getDisplayName();
        JsonUtils.safePut(systemConditionJson, "locale", localeName);
    }

    @Override
    public void acquire() {
        fetchSystemConditionInfo();
    }

    @Override
    public JSONObject toJson() {
        return systemConditionJson;
    }
}

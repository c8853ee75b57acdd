package com.norvavo.android.conditions.location;

import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.norvavo.android.Applause;
import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Describes one cell location: the one passed in or, failing that, the last one reported by the
 * telephony manager.
 */
public class CellLocationCondition implements ConditionModel  {
    private static final String TAG = CellLocationCondition.class.getSimpleName();
    JSONObject jsonObject = new JSONObject();

    @Inject
    TelephonyManager telephonyManager;

    @Inject
    Configuration configuration;
    CellLocation cellLocation;

    public CellLocationCondition(CellLocation cellLocation) {
        // Injection runs first, so the given location is set on an already injected instance.
        this();
        this.cellLocation = cellLocation;
    }

    public CellLocationCondition() {
        DaggerInjector.get().inject(this);
    }

    CellLocation fetchCellLocation() {
        try {
            return telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            // Without the permission null is returned, and acquire then adds nothing.
            LibLog.w(TAG, "Permission denied for fetching last know cell location (ACCESS_COARSE_LOCATION)");
            return null;
        }
    }
    
    private void formatCellLocation(CellLocation cellLocation) {
        if (cellLocation == null) {
            return;
        }
        JSONObject cellJson = new JSONObject();
        // A cell location of any other type still yields an empty cellJson.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCell = (GsmCellLocation)cellLocation;
            JsonUtils.safePut(cellJson, "type", "gsm");
            JsonUtils.safePut(cellJson, "cell-id", gsmCell.getCid());
            JsonUtils.safePut(cellJson, "location-area-code", gsmCell.getLac());
            // getPsc exists only from Gingerbread on, so older devices omit this key.
            if (DeviceUtils.supportsApiVersion(Build.VERSION_CODES.GINGERBREAD)) {
                JsonUtils.safePut(cellJson, "primary-scrambling-code", gsmCell.getPsc());
            }

        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCell = (CdmaCellLocation)cellLocation;
            JsonUtils.safePut(cellJson, "type", "cdma");
            JsonUtils.safePut(cellJson, "base-station-id", cdmaCell.getBaseStationId());
            JsonUtils.safePut(cellJson, "base-station-lat", cdmaCell.getBaseStationLatitude());
            JsonUtils.safePut(cellJson, "base-station-lng", cdmaCell.getBaseStationLongitude());
            JsonUtils.safePut(cellJson, "network-id", cdmaCell.getNetworkId());
            JsonUtils.safePut(cellJson, "system-id", cdmaCell.getSystemId());
        }

        // Outside QA mode the collected cell data is dropped and toJson stays empty.
        if(configuration.mode == Applause.Mode.QA) {
            JsonUtils.safePut(jsonObject, "cell", cellJson);
        }
    }

    @Override
    public void acquire() {
        // A location given to the constructor is kept; fetching happens only when none was given.
        if (cellLocation == null) {
            cellLocation = fetchCellLocation();
        }
        formatCellLocation(cellLocation);
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}

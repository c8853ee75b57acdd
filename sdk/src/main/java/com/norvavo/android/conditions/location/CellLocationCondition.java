package com.norvavo.android.conditions.location;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Reports the serving cell as a "cell" object. toJson() stays empty until acquire() finds a
 * non-null location.
 */
public class CellLocationCondition implements ConditionModel {

    private static final String TAG = CellLocationCondition.class.getSimpleName();

    JSONObject jsonObject = new JSONObject();
    CellLocation cellLocation;

    @Inject
    TelephonyManager telephonyManager;

    /**
     * With a non-null location, acquire() formats it without querying the telephony manager.
     */
    public CellLocationCondition(CellLocation cellLocation) {
        this.cellLocation = cellLocation;
    }

    public CellLocationCondition() {
        DaggerInjector.get().inject(this);
    }

    /**
     * Gets the last known cell location of the device if permissions are set
     */
    CellLocation fetchCellLocation() {
        // Without location permission, getCellLocation throws SecurityException. That case is
        // logged and yields null, so nothing is added.
        try {
            return this.telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            LibLog.log(TAG, "Permission denied for fetching last know cell location (ACCESS_COARSE_LOCATION)");
        }
        return null;
    }

    /**
     * adds the cell location to the system conditions
     */
    void formatCellLocation(CellLocation cellLocation) {

        // A null location leaves jsonObject untouched, so toJson() returns an empty object.
        if (cellLocation == null) { return; }

        JSONObject cellJson = new JSONObject();

        // Other CellLocation subtypes still get an empty "cell" object.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCell = (GsmCellLocation) cellLocation;
            JsonUtils.safePut(cellJson, "type", "gsm");
            JsonUtils.safePut(cellJson, "cell-id", gsmCell.getCid());
            JsonUtils.safePut(cellJson, "location-area-code", gsmCell.getLac());
            JsonUtils.safePut(cellJson, "primary-scrambling-code", gsmCell.getPsc());

        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCell = (CdmaCellLocation) cellLocation;
            JsonUtils.safePut(cellJson, "type", "cdma");
            JsonUtils.safePut(cellJson, "base-station-id", cdmaCell.getBaseStationId());
            JsonUtils.safePut(cellJson, "base-station-lat", cdmaCell.getBaseStationLatitude());
            JsonUtils.safePut(cellJson, "base-station-lng", cdmaCell.getBaseStationLongitude());
            JsonUtils.safePut(cellJson, "network-id", cdmaCell.getNetworkId());
            JsonUtils.safePut(cellJson, "system-id", cdmaCell.getSystemId());
        }

        JsonUtils.safePut(jsonObject, "cell", cellJson);
    }

    @Override
    public void acquire() {

        // Looks up only when no location was passed in. A second acquire() overwrites the "cell"
        // key.
        if(cellLocation == null) {
            cellLocation = fetchCellLocation();
        }

        formatCellLocation(cellLocation);
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}

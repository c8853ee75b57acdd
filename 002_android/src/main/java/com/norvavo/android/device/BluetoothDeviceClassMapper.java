/*
 * Turns an Android BluetoothClass into two readable labels, one for the major device class and one
 * for the specific device class. The constructor rejects null, keeps the class and runs both
 * mappings once, so the getters then just return the stored strings. Each mapping is one switch
 * over platform constants with a default of unknown. Minor codes from different majors share the
 * label uncategorized, so the minor label alone does not reveal the major.
 */
package com.norvavo.android.device;

import android.bluetooth.BluetoothClass;

public class BluetoothDeviceClassMapper {


    /**
     * Set by mapMajorClass during construction; it is never null once the constructor returns,
     * because the switch has a default.
     */
    private String majorClass;
    /**
     * Set by mapMinorClass. The same label can come from different majors, for instance
     * uncategorized from both COMPUTER_UNCATEGORIZED and TOY_UNCATEGORIZED.
     */
    private String minorClass;
    /**
     * Kept after construction, although only the two mapping methods read it.
     */
    private BluetoothClass bluetoothClass;

    public String getMajorClass() {
        return majorClass;
    }

    public String getMinorClass() {
        return minorClass;
    }

    /**
     * Throws IllegalArgumentException on null before either mapping dereferences the class.
     */
    public BluetoothDeviceClassMapper(BluetoothClass bluetoothClass) {
        if(bluetoothClass == null) {
            throw new IllegalArgumentException("Bluetooth class must not be null");
        }

        this.bluetoothClass = bluetoothClass;

        // Both mappings read only the stored class, so their order does not matter. Running them
        // here means the labels never change afterwards.
        mapMajorClass();
        mapMinorClass();
    }

    /**
     * Runs only from the constructor and assigns majorClass on every path.
     */
    private void mapMajorClass () {

        // getMajorDeviceClass returns only the major bits, so it matches the Device.Major
        // constants directly. A smartphone, for example, gives PHONE and the label phone.
        int majorDeviceClassId = bluetoothClass.getMajorDeviceClass();
        switch (majorDeviceClassId) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                majorClass = "audio/video";
                break;
            case BluetoothClass.Device.Major.COMPUTER:
                majorClass = "computer";
                break;
            case BluetoothClass.Device.Major.HEALTH:
                majorClass = "health";
                break;
            case BluetoothClass.Device.Major.IMAGING:
                majorClass = "imaging";
                break;
            case BluetoothClass.Device.Major.MISC:
                majorClass = "miscellaneous";
                break;
            case BluetoothClass.Device.Major.NETWORKING:
                majorClass = "networking";
                break;
            case BluetoothClass.Device.Major.PERIPHERAL:
                majorClass = "peripheral";
                break;
            case BluetoothClass.Device.Major.PHONE:
                majorClass = "phone";
                break;
            case BluetoothClass.Device.Major.TOY:
                majorClass = "toy";
                break;
            case BluetoothClass.Device.Major.WEARABLE:
                majorClass = "wearable";
                break;
            case BluetoothClass.Device.Major.UNCATEGORIZED:
                majorClass = "uncategorized";
                break;
            // Any major value not listed here becomes unknown rather than null.
            default:
                majorClass = "unknown";
                break;
        }
    }

    private void mapMinorClass () {
        // getDeviceClass returns the full device class, major and minor bits together. That is why
        // the cases use combined Device constants such as PHONE_SMART rather than bare minor
        // numbers.
        int minorDeviceClassId = bluetoothClass.getDeviceClass();
        switch (minorDeviceClassId) {
            // Audio and video devices; mapMajorClass labels all of these audio/video.
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
                minorClass = "camcorder";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                minorClass = "car audio";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                minorClass = "hands-free";
                break;
            // Headphones, for example, map to headphones here and to audio/video as their major
            // label.
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                minorClass = "headphones";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                minorClass = "Hi-Fi audio";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                minorClass = "loudspeaker";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
                minorClass = "microphone";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO:
                minorClass = "portable audio";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_SETTOP_BOX:
                minorClass = "set top box (?)";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                minorClass = "VCR";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA:
                minorClass = "video camera";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING:
                minorClass = "video conferencing";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER:
                minorClass = "video display & loudspeaker";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY:
                minorClass = "video gaming toy";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR:
                minorClass = "video monitor";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                minorClass = "wearable headset";
                break;
            // Computer devices, with major label computer. COMPUTER_WEARABLE maps to wearable here
            // while its major label stays computer.
            case BluetoothClass.Device.COMPUTER_DESKTOP:
                minorClass = "desktop";
                break;
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                minorClass = "handheld PC (PDA)";
                break;
            case BluetoothClass.Device.COMPUTER_LAPTOP:
                minorClass = "laptop";
                break;
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                minorClass = "palm-size PC (PDA)";
                break;
            case BluetoothClass.Device.COMPUTER_SERVER:
                minorClass = "server";
                break;
            case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            case BluetoothClass.Device.COMPUTER_WEARABLE:
                minorClass = "wearable";
                break;
            // Health devices, all under the major label health.
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
                minorClass = "blood pressure";
                break;
            case BluetoothClass.Device.HEALTH_DATA_DISPLAY:
                minorClass = "data display";
                break;
            case BluetoothClass.Device.HEALTH_GLUCOSE:
                minorClass = "glucose";
                break;
            case BluetoothClass.Device.HEALTH_PULSE_OXIMETER:
                minorClass = "pulse oximeter";
                break;
            case BluetoothClass.Device.HEALTH_PULSE_RATE:
                minorClass = "pulse rate";
                break;
            case BluetoothClass.Device.HEALTH_THERMOMETER:
                minorClass = "thermometer";
                break;
            case BluetoothClass.Device.HEALTH_WEIGHING:
                minorClass = "weighing";
                break;
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            // Phone devices; a cellular handset gives cellular here and phone from mapMajorClass.
            case BluetoothClass.Device.PHONE_CELLULAR:
                minorClass = "cellular";
                break;
            case BluetoothClass.Device.PHONE_CORDLESS:
                minorClass = "cordless";
                break;
            case BluetoothClass.Device.PHONE_ISDN:
                minorClass = "ISDN";
                break;
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                minorClass = "modem/gateway";
                break;
            case BluetoothClass.Device.PHONE_SMART:
                minorClass = "smartphone";
                break;
            case BluetoothClass.Device.PHONE_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            // Toy devices, all under the major label toy.
            case BluetoothClass.Device.TOY_CONTROLLER:
                minorClass = "controller";
                break;
            case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE:
                minorClass = "doll action figure";
                break;
            case BluetoothClass.Device.TOY_GAME:
                minorClass = "game";
                break;
            case BluetoothClass.Device.TOY_ROBOT:
                minorClass = "robot";
                break;
            case BluetoothClass.Device.TOY_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            case BluetoothClass.Device.TOY_VEHICLE:
                minorClass = "vehicle";
                break;
            // Wearable devices. AUDIO_VIDEO_WEARABLE_HEADSET above belongs to the audio/video
            // major instead, even though its label says wearable headset.
            case BluetoothClass.Device.WEARABLE_GLASSES:
                minorClass = "glasses";
                break;
            case BluetoothClass.Device.WEARABLE_HELMET:
                minorClass = "helmet";
                break;
            case BluetoothClass.Device.WEARABLE_JACKET:
                minorClass = "jacket";
                break;
            case BluetoothClass.Device.WEARABLE_PAGER:
                minorClass = "pager";
                break;
            case BluetoothClass.Device.WEARABLE_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
                minorClass = "wrist watch";
                break;
            // No case covers the MISC, IMAGING, NETWORKING, PERIPHERAL or UNCATEGORIZED majors, so
            // their devices always land here as unknown, even though their major label is known.
            default:
                minorClass = "unknown";
                break;
        }
    }
}

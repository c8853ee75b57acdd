/*
 * Turns a BluetoothClass into readable major and minor class names. The constructor rejects null,
 * then computes both names once, so the getters just return stored strings and never null after
 * construction. The major name comes from the major device class and the minor name from the full
 * device class. A minor label such as uncategorized therefore repeats across several major groups.
 */
package com.norvavo.android.conditions.bluetooth;

import android.bluetooth.BluetoothClass;

public class BluetoothDeviceClassMapper {

    /**
     * Set once in the constructor by mapMajorClass; unknown when the major code has no case.
     */
    private String majorClass;
    /**
     * Set once by mapMinorClass; several device codes share the label uncategorized, so it does
     * not identify a major group alone.
     */
    private String minorClass;
    /**
     * Read only by the two mapping methods called from the constructor.
     */
    private BluetoothClass bluetoothClass;

    public String getMajorClass() {
        return majorClass;
    }

    public String getMinorClass() {
        return minorClass;
    }

    public BluetoothDeviceClassMapper(BluetoothClass bluetoothClass) {
        // Failing here keeps the mapping methods from dereferencing null later.
        if(bluetoothClass==null) {
            throw new IllegalArgumentException("Bluetooth class must not be null");
        }
        this.bluetoothClass = bluetoothClass;

            // Both calls must follow the field assignment, since each reads bluetoothClass.
            mapMajorClass();
            mapMinorClass();

    }

    /**
     * Reads the major component of the class and names eleven major groups; any other code maps to
     * unknown.
     */
    private void mapMajorClass() {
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
            default:
                majorClass = "unknown";
        }

    }

    /**
     * Matches the full device class, which combines the major and minor parts, so each case names
     * one device type within its major group. Imaging, networking, peripheral and miscellaneous
     * devices have no cases here and fall to unknown.
     */
    private void mapMinorClass() {
        int minorDeviceClassId = bluetoothClass.getDeviceClass();
        switch (minorDeviceClassId) {

            // Audio & Video device codes
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                // A car audio device yields major audio/video and minor car audio.
                minorClass = "car audio";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
                minorClass = "camcorder";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                minorClass = "hands-free";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                minorClass = "headphones";
                break;
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                // Labels keep the mixed case written here, such as Hi-Fi audio and VCR.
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
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                // The question mark is part of the returned label.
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

            // Computer device codes
            case BluetoothClass.Device.COMPUTER_DESKTOP:
                // A laptop yields major computer and minor laptop.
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

            // Health device codes
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
                // A health device whose minor code is not listed still gets major health, with
                // minor unknown.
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
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;
            case BluetoothClass.Device.HEALTH_WEIGHING:
                minorClass = "weighing";
                break;

            // Phone device codes
            case BluetoothClass.Device.PHONE_CELLULAR:
                // A smartphone class yields major phone and minor smartphone.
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

            // Toy device codes
            case BluetoothClass.Device.TOY_CONTROLLER:
                // A controller yields major toy and minor controller.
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
            case BluetoothClass.Device.TOY_VEHICLE:
                minorClass = "vehicle";
                break;
            case BluetoothClass.Device.TOY_UNCATEGORIZED:
                minorClass = "uncategorized";
                break;

            // Wearable device codes
            case BluetoothClass.Device.WEARABLE_GLASSES:
                // COMPUTER_WEARABLE is also labeled wearable, so only the major name, computer or
                // wearable, separates it from this group.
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

            default:
                // Any unlisted full code lands here, for example any peripheral or imaging device,
                // whose major name is still mapped on its own.
                minorClass = "unknown";
                break;
        }
    }
}

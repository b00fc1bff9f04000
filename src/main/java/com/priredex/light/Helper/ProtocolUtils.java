/*
 * Converts between ints, hex strings and byte arrays for the light protocol, builds outgoing
 * packets and parses replies taken from scan records. Two counters live in PrefsStore and survive
 * restarts. One is a four-digit packet serial used by nextSerial, currentSerial and buildPacket,
 * and the other is a two-digit one used by nextFanSerial, so PrefsStore.init must run before any
 * of them. getDeviceMac reads appContext on Android M and later, so init must also have run.
 */
package com.priredex.light.Helper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.priredex.light.ble.Checksum;

public class ProtocolUtils {


    public static Context appContext;


    /**
     * Stores a MAC-derived value under APP_ID when none is saved yet, but always returns the fixed
     * literal. handleScanData compares each reply's app id against that literal.
     */
    public static String getAppId() {
        String appId = PrefsStore.getString("APP_ID", "");
        if (TextUtils.isEmpty(appId)) {
            PrefsStore.putValue("APP_ID", getDeviceMac());
        }
        return "12345678";
    }

    /**
     * Builds uppercase hex from the least significant digit up and pads only to two digits. For
     * example, 5 gives "05", 255 gives "FF" and 300 gives "12C". It expects a non-negative value.
     */
    public static String toHexPadded(int value) {
        int div;
        String result = "";

        div = value / 16;
        result = digitToHex(value % 16) + result;

        while (div > 0) {
            int remainder = div % 16;
            div = div / 16;
            result = digitToHex(remainder) + result;
        }

        if (result.length() <= 1)
            result = '0' + result;
        return result;
    }


    public static String substring(String str, int offset, int len) {
        return str.substring(offset, offset + len);
    }

    /**
     * Each byte is masked to 0..255 so negative bytes still give two uppercase digits; for
     * example, -1 gives "FF". The output is twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        int i = bytes.length;
        String hex = "";
        for (int j = 0; j < i; j++) {
            String tmp;
            tmp =
                    Integer.toHexString((bytes[j]) & 0xFF);
            if (tmp.length() == 1)
                tmp = "0" + tmp;
            if (j < i - 1)
                hex = hex + tmp.toUpperCase();
            else
                hex = hex + tmp.toUpperCase();
        }
        return hex;
    }
    public static String bytesToHexLimit(byte[] bytes, int len) {
    if(bytes.length<=len)len=bytes.length;
        int i= len;
        String hex = "";
        for (int j = 0; j < i; j++) {
            String tmp;
            tmp =
                    Integer.toHexString((bytes[j]) & 0xFF);
            if (tmp.length() == 1)
                tmp = "0" + tmp;
            if (j < i - 1)
                hex = hex + tmp.toUpperCase();
            else
                hex = hex + tmp.toUpperCase();
        }
        return hex;
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Reads two digits per byte, high nibble first, so "7201" gives {0x72, 0x01}. The string needs
     * an even length, because with an odd one charAt(i + 1) reads past the end.
     */
    public static byte[] hexToBytes(String str) {
        int length = str.length();
        byte[] buffer = new byte[length / 2];
        for (int i = 0; i < length; i += 2)
            buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) +
                    Character.digit(str.charAt(i + 1), 16));
        return buffer;

    }

    /**
     * Hex layout is "7201", the four-digit serial, the operation, then code. Each call consumes
     * one serial.
     */
    public static byte[] buildPacket(String code, String deviceOperation) {

        return ProtocolUtils.hexToBytes("7201" + ProtocolUtils.nextSerial() + deviceOperation + code);
    }

    /**
     * Returns the stored serial and then saves the next one, wrapping from 4095 back to 1 so the
     * serial stays within four hex digits.
     */
    public static String nextSerial() {
        String formattedSerial;
        int intSerial = PrefsStore.getInt("SERIAL", 1);
        formattedSerial = formatSerial(intSerial);
        int newValue = intSerial + 1;
        if (newValue > 4095) {
            newValue = 1;
        }
        PrefsStore.putValue("SERIAL", newValue);
        return formattedSerial;
    }

    /**
     * Like toHexPadded but zero-padded to four digits: 1 gives "0001" and 300 gives "012C".
     */
    public static String formatSerial(int intSerial) {
        String result;
        int div;
        div = intSerial / 16;
        result = digitToHex(intSerial % 16);
        while (div > 0) {
            int remainder = div % 16;
            div = div / 16;
            result = digitToHex(remainder) + result;
        }
        switch (result.length()) {
            case 1:
                result = "000" + result;
                break;
            case 2:
                result = "00" + result;
                break;
            case 3:
                result = '0' + result;
        }
        return result;
    }

    /**
     * Needs at least 25 bytes; the first 26 become up to 52 hex characters. Within them, bytes 5–8
     * hold the marker, byte 12 the code, bytes 13–16 the address, bytes 17–20 the app id and byte
     * 21 the status. Only a matching marker and code yield {address, appId, status}; every other
     * record gives null.
     */
    public static String[] parseReply(byte[] scanRecord) {
        if (scanRecord.length >=25) {
            String hexResponse = ProtocolUtils.bytesToHexLimit(scanRecord, 26);
            String nord = ProtocolUtils.substring(hexResponse, 10, 8);
            String address = ProtocolUtils.substring(hexResponse, 26, 8);
            String code = ProtocolUtils.substring(hexResponse, 24, 2);
            String appId = ProtocolUtils.substring(hexResponse, 34, 8);
            String status = ProtocolUtils.substring(hexResponse, 42, 2);

            if (nord.equals("4E6F7264") && code.equals("F1")) {
                return new String[]{address, appId, status};
            }
        }
        return null;
    }

    /**
     * Peeks at the serial that nextSerial will issue next, without advancing it.
     */
    public static String currentSerial() {
        return formatSerial(PrefsStore.getInt("SERIAL", 1));
    }

    public static String digitToHex(int digit) {
        String result;
        switch (digit) {
            case 10:
                result = "A";
                break;
            case 11:
                result = "B";
                break;
            case 12:
                result = "C";
                break;
            case 13:
                result = "D";
                break;
            case 14:
                result = "E";
                break;
            case 15:
                result = "F";
                break;
            default:
                result = "" + digit;
        }
        return result;

    }

    /**
     * Two-digit counterpart of nextSerial that wraps from 255 back to 1; sendCommand uses it.
     */
    public static String nextFanSerial() {
        String hexInt;
        int intSerial = PrefsStore.getInt("FAN_SERIAL", 1);
        hexInt = toHexPadded(intSerial);
        int newValue = intSerial + 1;
        if (newValue > 255) {
            newValue = 1;
        }
        PrefsStore.putValue("FAN_SERIAL", newValue);
        return hexInt;
    }

    /**
     * Combines two fixed bytes through Checksum.checksumPair. BleLightManager uses the result as
     * the manufacturer ID of every broadcast.
     */
    public static int getCheckCode() {
        char lower = 78;
        char higher = 111;
        return Checksum.checksumPair((byte) lower, (byte) higher);
    }

    /**
     * Keeps octets two, four, five and six of a colon-separated address, so "AA:BB:CC:DD:EE:FF"
     * gives "BBDDEEFF". A null address or one without six parts gives an empty string.
     */
    private static String getDeviceMac() {
        String[] macHex;
        String address = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            address = android.provider.Settings.Secure.getString(appContext.getContentResolver(), "bluetooth_address");
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            address = adapter.getAddress();
        }
        if (address == null) {
            address = "";
        }

        macHex = address.split(":");
        if (macHex.length == 6) {
            address =  String.format("%s%s%s%s", macHex[1], macHex[3], macHex[4], macHex[5]).toUpperCase();
        } else {
            address = "";
        }
        return address;
    }
}

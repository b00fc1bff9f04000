/*
 * Packs a byte array into an int nibble by nibble, least significant byte first, with each byte
 * treated as unsigned.
 */
package com.priredex.light.ble;

public class Checksum {

    static byte[] lowNibbleMasks = {1, 2, 4, 8,};
    static byte[] highNibbleMasks = {0x10, 0x20, 0x40, (byte) 0x80,};


    /**
     * Two bytes combine as lower + higher × 256.
     */
    public static int checksumPair(byte lower, byte higher) {
        byte[] arr = new byte[]{lower, higher};

        return checksum(arr);
    }

    // value of the byte's two nibbles as hex digits at positions place and place + 1
    private static int computeWeighted(byte num, int place, int base) {
        int lowWeight = 0;

        // Each set bit i of the low masks adds 2^i, which rebuilds the low nibble; the next loop
        // does the same for bits 4–7.
        for (int i=0;i<lowNibbleMasks.length;i++) {

            lowWeight += (lowNibbleMasks[i]&num)!=0?Math.pow(2, i):0;
        }

        int highWeight = 0;

        for (int i=0;i<highNibbleMasks.length;i++) {

            highWeight += (highNibbleMasks[i]&num)!=0?Math.pow(2, i):0;
        }

        return (int)(highWeight*Math.pow(base, place + 1) + lowWeight*Math.pow(base, place));
    }

    /**
     * Byte i lands at hex places 2i and 2i + 1, so {0x12, 0x34} gives 0x3412 and a byte of -1
     * contributes 255.
     */
    public static int checksum(byte[] data) {

        int num=0;
        for (int i  =0, limit= data.length;i<limit;i++) {

            num +=computeWeighted(data[i], i*2, 16);
        }
        return num;
    }
}

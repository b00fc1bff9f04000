/*
 * Whitens a hex payload with a byte key and a 16-bit feedback register, and returns hex of the
 * same length.
 */
package com.priredex.light.Helper;

public class Scrambler {
    // XORs each byte with code, then mixes it bit by bit with a 16-bit LFSR seeded from the current serial
    public static String scramble(String hex, int code, int factor) {
        long lfsrRegister;
        long beginningBit;
        long finalBit;
        int bufferShift;
        if (hex == null)
            return null;
        byte[] hexByte = ProtocolUtils.hexToBytes(hex);
        byte[] result = new byte[hexByte.length];
        String strSerial = ProtocolUtils.currentSerial();
        // Seeded from currentSerial, the value nextSerial issues next, so a packet built right
        // afterwards carries the seed.
        lfsrRegister = Math.abs(Long.parseLong(strSerial, 16));

        for (int i = 0; i < hexByte.length; i++) {
            hexByte[i] ^= code;

            for (int j = 0; j < 8; j++) {
                // The register's top bit is shifted out and the register is kept to 16 bits. It is
                // XORed with factor when that bit was set, and reset to 1061 if it reaches zero so
                // it cannot stick there.
                beginningBit = (lfsrRegister & 0x8000) >> 15;
                lfsrRegister = (lfsrRegister << 1) & 0xFFFF;
                if (beginningBit != 0) {
                    lfsrRegister = lfsrRegister ^ factor;
                }
                if (lfsrRegister == 0)
                    lfsrRegister = 1061;
                finalBit = (hexByte[i] & 0x80);
                finalBit = finalBit >> 7;
                bufferShift = hexByte[i];
                bufferShift = bufferShift << 1;
                hexByte[i] = (byte) bufferShift;
                bufferShift = result[i];
                bufferShift = bufferShift << 1;
                result[i] = (byte) bufferShift;
                // Each output bit, filled from the top, is the data byte's outgoing top bit XOR
                // the register's outgoing bit. The register state carries over into the next byte.
                bufferShift = (int) (beginningBit ^ finalBit) + result[i];
                result[i] = (byte) bufferShift;
            }
        }
        return ProtocolUtils.bytesToHex(result);
    }
}

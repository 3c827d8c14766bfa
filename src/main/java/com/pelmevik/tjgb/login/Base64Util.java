/*
 * Encodes bytes three at a time into four characters taken from ALPHABET, and pads the last group
 * with '='.
 */
package com.pelmevik.tjgb.login;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), as AESUtil2 sends the
 * encrypted login fields.
 */
public class Base64Util {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static char[] encode(byte[] data) {
        // The output length rounds up to whole groups: 5 bytes give (5+2)/3*4 = 8 characters, and
        // 0 bytes give an empty array.
        char[] out = new char[((data.length + 2) / 3) * 4];
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            // Masking with 0xff turns a signed byte into 0..255, so the byte -1 becomes 255
            // instead of spreading its sign bits.
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            int triple = (b0 << 16) | (b1 << 8) | b2;
            out[index++] = ALPHABET[(triple >> 18) & 0x3f];
            out[index++] = ALPHABET[(triple >> 12) & 0x3f];
            // A missing second or third byte is filled with 0 for the shifts, and its characters
            // are then replaced by '='. One leftover byte gives two '=' and two leftover bytes
            // give one.
            out[index++] = i + 1 < data.length ? ALPHABET[(triple >> 6) & 0x3f] : '=';
            out[index++] = i + 2 < data.length ? ALPHABET[triple & 0x3f] : '=';
        }
        return out;
    }
}

/*
 * Masks each byte before combining, so neither sign-extends; e.g. 0x34 then 0x12 give 0x1234.
 */
package unnamed;

public final class RawData {

    // Reads a little-endian 16-bit value at offset.
    public static short readAt(byte[] in, int offset) {
        return (short) ((in[offset] & 0xff) | (in[offset + 1] & 0xff) << 8);
    }
}

/*
 * Builds a child Block from a byte array; in needs at least four bytes, and the values read are
 * not kept.
 */
package unnamed;

public final class ArchiveBlock extends Block {

    public ArchiveBlock(Block parent, byte[] in) {
        super(parent);

        RawData.readAt(in, 0);

        // Read but not stored.
        byte thirdByte = in[2];
        byte fourthByte = in[3];

        RawData.readAt(in, 4);
    }
}

/*
 * A node with a fixed link to another Block, so nodes form a chain toward a parent.
 */
package unnamed;

public class Block {

    public final Block parent;

    public Block(Block parent) {
        this.parent = parent;
    }
}

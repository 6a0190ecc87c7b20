package vrml.node;

import vrml.BaseNode;

/**
 * The node the script API hands out for an engine node handle. It knows nothing of the node but
 * its handle.
 */
public class BlindNode extends BaseNode {
    public BlindNode(int handle) {
        super(handle);
    }
}

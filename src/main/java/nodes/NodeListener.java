package nodes;

/**
 * A node that is notified when other nodes are added, removed or updated.
 */
public interface NodeListener extends Node {
    /**
     * A listener is itself a Node, so it can sit among the nodes it watches.
     */
    void onNodeAdded(Node node);
    void onNodeRemoved(Node node);
    void onNodeUpdated(Node node);
}

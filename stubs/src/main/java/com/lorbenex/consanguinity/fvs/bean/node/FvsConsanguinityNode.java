// Stand-in for the lineage library's node of a dashboard template: the template or one of its widgets.
package com.lorbenex.consanguinity.fvs.bean.node;

public class FvsConsanguinityNode<T> {

    private final String nodeID;
    private final T target;

    public FvsConsanguinityNode(String nodeID, T target) {
        this.nodeID = nodeID;
        this.target = target;
    }

    public String getNodeID() {
        return nodeID;
    }

    public T getTarget() {
        return target;
    }
}

// Stand-in for the host's formula node for operands joined by operators of one precedence.
package com.fr.parser;

import com.fr.stable.script.Node;

public class BinaryExpression implements Node {

    private final Node[] nodes;

    public BinaryExpression(Node[] nodes) {
        this.nodes = nodes;
    }

    public Node[] getNodes() {
        return nodes;
    }
}

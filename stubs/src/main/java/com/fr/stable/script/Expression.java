// Stand-in for the host's parsed formula.
package com.fr.stable.script;

public class Expression {

    private final Node node;

    public Expression(Node node) {
        this.node = node;
    }

    public Node getConditionalExpression() {
        return node;
    }
}

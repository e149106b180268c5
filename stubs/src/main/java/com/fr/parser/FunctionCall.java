// Stand-in for the host's formula node for a function call.
package com.fr.parser;

import com.fr.stable.script.Node;

public class FunctionCall implements Node {

    private final String name;
    private final Node[] arguments;

    public FunctionCall(String name, Node[] arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    public Node[] getArguments() {
        return arguments;
    }
}

// Stand-in for the host's formula node for a quoted string.
package com.fr.parser;

import com.fr.script.Calculator;
import com.fr.stable.script.Node;

public class StringLiteral implements Node {

    private final String value;

    public StringLiteral(String value) {
        this.value = value;
    }

    public Object eval(Calculator calculator) {
        return value;
    }
}

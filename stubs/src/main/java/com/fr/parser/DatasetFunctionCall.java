// Stand-in for the host's formula node for a call on a data set, such as ds1.select(name).
package com.fr.parser;

import com.fr.stable.script.Node;

public class DatasetFunctionCall implements Node {

    private final String sourceName;

    public DatasetFunctionCall(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}

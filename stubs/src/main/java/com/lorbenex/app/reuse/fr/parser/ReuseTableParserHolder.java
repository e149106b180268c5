// Stand-in for the reuse engine's holder of the dataset table parser.
package com.lorbenex.app.reuse.fr.parser;

public class ReuseTableParserHolder {

    private static volatile ReuseTableParser parser;

    public static ReuseTableParser get() {
        return parser;
    }

    public static void set(ReuseTableParser parser) {
        ReuseTableParserHolder.parser = parser;
    }
}

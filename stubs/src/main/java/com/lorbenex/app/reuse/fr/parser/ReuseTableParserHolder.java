// Stand-in for the host's ReuseTableParserHolder.
package com.lorbenex.app.reuse.fr.parser;

public class ReuseTableParserHolder {
}

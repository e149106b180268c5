// Stand-in for the host's ReuseTableParser.
package com.lorbenex.app.reuse.fr.parser;

public class ReuseTableParser {
}

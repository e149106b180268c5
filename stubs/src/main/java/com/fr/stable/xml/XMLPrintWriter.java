// Stand-in for the host's XML print writer.
package com.fr.stable.xml;

import java.io.PrintWriter;
import java.io.Writer;

public class XMLPrintWriter extends PrintWriter {

    private XMLPrintWriter(Writer out) {
        super(out);
    }

    public static XMLPrintWriter create(Writer out) {
        return new XMLPrintWriter(out);
    }
}

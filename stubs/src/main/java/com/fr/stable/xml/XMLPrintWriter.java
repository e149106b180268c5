// Stand-in for the host's XMLPrintWriter.
package com.fr.stable.xml;

public class XMLPrintWriter {
}

// Stand-in for the host's XMLWriter.
package com.fr.stable.xml;

public class XMLWriter {
}

// Stand-in for the host's XMLableReader.
package com.fr.stable.xml;

public class XMLableReader {
}

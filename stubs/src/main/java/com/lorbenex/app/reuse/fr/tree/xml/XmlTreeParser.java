// Stand-in for the host's XmlTreeParser.
package com.lorbenex.app.reuse.fr.tree.xml;

public class XmlTreeParser {
}

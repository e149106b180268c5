// Stand-in for the host's XML reader.
package com.fr.stable.xml;

import org.w3c.dom.Element;

public class XMLableReader {

    private final Element root;
    private Element current;

    XMLableReader(Element root) {
        this.root = root;
        this.current = root;
    }

    void moveTo(Element element) {
        this.current = element;
    }

    public boolean isChildNode() {
        return current != root;
    }

    public String getTagName() {
        return current.getTagName();
    }

    public String getElementValue() {
        return current.getTextContent();
    }
}

// Stand-in for the host's XML helpers.
package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.lang.reflect.Method;
import javax.xml.parsers.DocumentBuilderFactory;

public class XMLTools {

    public static void readInputStreamXML(Object readable, InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Method readXML = readable.getClass().getMethod("readXML", XMLableReader.class);
        XMLableReader reader = new XMLableReader(root);
        readXML.invoke(readable, reader);
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                reader.moveTo((Element) n);
                readXML.invoke(readable, reader);
            }
        }
    }
}

// Stand-in for the reuse engine's parser of a template's XML into a node tree.
package com.lorbenex.app.reuse.fr.tree.xml;

import com.fr.base.io.IOFile;
import org.apache.commons.io.IOUtils;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParserFactory;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public class XmlTreeParser {

    public TreeNode parse(InputStream in, IOFile ioFile) throws Exception {
        byte[] bytes = IOUtils.toByteArray(in);
        if (ioFile != null) {
            ioFile.readStream(new ByteArrayInputStream(bytes));
        }
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        TreeNode root = new TreeNode("");
        Deque<TreeNode> stack = new ArrayDeque<>();
        stack.push(root);
        factory.newSAXParser().parse(new ByteArrayInputStream(bytes), new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                TreeNode node = new TreeNode(qName);
                for (int i = 0; i < attributes.getLength(); i++) {
                    node.getAttributes().put(attributes.getQName(i), attributes.getValue(i));
                }
                stack.peek().getChildren().add(node);
                stack.push(node);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                stack.pop();
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                stack.peek().appendText(ch, start, length);
            }
        });
        return root.getChildren().isEmpty() ? root : root.getChildren().get(0);
    }
}

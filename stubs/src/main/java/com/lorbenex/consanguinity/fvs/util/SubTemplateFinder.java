// Stand-in for the lineage library's finder of the template paths a chart or cell XML links to.
package com.lorbenex.consanguinity.fvs.util;

import com.fr.log.FineLoggerFactory;
import com.fr.stable.StringUtils;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParserFactory;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class SubTemplateFinder {

    private final Supplier<InputStream> xml;

    public SubTemplateFinder(Supplier<InputStream> xml) {
        this.xml = xml;
    }

    public List<String> getSubTemplates() {
        Set<String> result = new LinkedHashSet<>();
        try (InputStream in = xml.get()) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(in, new DefaultHandler() {
                private final StringBuilder text = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    endElement(uri, localName, qName);
                    for (int i = 0; i < attributes.getLength(); i++) {
                        add(attributes.getValue(i));
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    add(text.toString());
                    text.setLength(0);
                }

                private void add(String value) {
                    if (StringUtils.isNotEmpty(FvsConsanguinityUtils.getTemplateType(value.trim()))) {
                        result.add(value.trim());
                    }
                }
            });
        } catch (Exception e) {
            FineLoggerFactory.getLogger().debug(e, e.getMessage());
        }
        return new ArrayList<>(result);
    }
}

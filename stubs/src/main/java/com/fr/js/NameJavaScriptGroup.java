// Stand-in for the host's group of named hyperlinks.
package com.fr.js;

import com.fr.json.JSONArray;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;
import org.apache.commons.lang3.StringEscapeUtils;

public class NameJavaScriptGroup implements XMLWriter {

    private final JSONArray reportletPaths;

    public NameJavaScriptGroup(JSONArray reportletPaths) {
        this.reportletPaths = reportletPaths == null ? new JSONArray() : reportletPaths;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        for (int i = 0; i < reportletPaths.length(); i++) {
            writer.print("<ReportletHyperlink path=\"" + StringEscapeUtils.escapeXml10(reportletPaths.optString(i)) + "\"/>");
        }
    }
}

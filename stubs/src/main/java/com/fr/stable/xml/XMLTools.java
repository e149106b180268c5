// Stand-in for the host's XMLTools.
package com.fr.stable.xml;

public class XMLTools {
}

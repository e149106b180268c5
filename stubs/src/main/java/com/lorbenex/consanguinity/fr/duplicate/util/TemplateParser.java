// Stand-in for the host's TemplateParser.
package com.lorbenex.consanguinity.fr.duplicate.util;

public class TemplateParser {
}

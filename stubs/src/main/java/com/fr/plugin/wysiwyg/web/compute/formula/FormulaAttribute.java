// Stand-in for the host's FormulaAttribute.
package com.fr.plugin.wysiwyg.web.compute.formula;

public class FormulaAttribute {
}

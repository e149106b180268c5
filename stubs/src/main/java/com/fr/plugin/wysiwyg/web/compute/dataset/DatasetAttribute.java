// Stand-in for the host's DatasetAttribute.
package com.fr.plugin.wysiwyg.web.compute.dataset;

public class DatasetAttribute {
}

// Stand-in for the host's TreeDatasetAttribute.
package com.fr.plugin.wysiwyg.web.compute.dataset;

public class TreeDatasetAttribute {
}

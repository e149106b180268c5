// Stand-in for the host's DataLayerExporter.
package com.lorbenex.app.reuse.core.data;

public class DataLayerExporter {
}

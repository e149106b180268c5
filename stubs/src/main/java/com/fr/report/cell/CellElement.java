// Stand-in for the host's CellElement.
package com.fr.report.cell;

public class CellElement {
}

// Stand-in for the host's value presentation of a chart or cell.
package com.fr.base.present;

public interface Present {
}

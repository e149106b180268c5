// Stand-in for the host's WestRegionContainerPane.
package com.fr.design.mainframe;

public class WestRegionContainerPane {
}

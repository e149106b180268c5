// Stand-in for the host's DesignAuthority.
package com.fr.report;

public class DesignAuthority {
}

// Stand-in for the host's Compare.
package com.fr.data.core;

public class Compare {
}

// Stand-in for the host's Filter.
package com.fr.stable;

public class Filter {
}

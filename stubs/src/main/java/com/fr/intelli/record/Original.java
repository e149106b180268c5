// Stand-in for the host's Original.
package com.fr.intelli.record;

public class Original {
}

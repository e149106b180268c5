// Stand-in for the host's Mutable.
package com.fr.stable.fun.mark;

public class Mutable {
}

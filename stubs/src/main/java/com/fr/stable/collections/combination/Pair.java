// Stand-in for the host's Pair.
package com.fr.stable.collections.combination;

public class Pair {
}

// Stand-in for the host's MatchHelper.
package com.fr.match;

public class MatchHelper {
}

// Stand-in for the host's ParseResult.
package com.fr.base.core;

public class ParseResult {
}

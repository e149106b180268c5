// Stand-in for the host's StringLiteral.
package com.fr.parser;

public class StringLiteral {
}

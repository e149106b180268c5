// Stand-in for the host's BinaryExpression.
package com.fr.parser;

public class BinaryExpression {
}

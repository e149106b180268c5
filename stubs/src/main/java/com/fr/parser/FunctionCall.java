// Stand-in for the host's FunctionCall.
package com.fr.parser;

public class FunctionCall {
}

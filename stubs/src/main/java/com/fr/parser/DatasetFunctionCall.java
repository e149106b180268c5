// Stand-in for the host's DatasetFunctionCall.
package com.fr.parser;

public class DatasetFunctionCall {
}

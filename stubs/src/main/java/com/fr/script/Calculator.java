// Stand-in for the host's Calculator.
package com.fr.script;

public class Calculator {
}

// Stand-in for the host's Expression.
package com.fr.stable.script;

public class Expression {
}

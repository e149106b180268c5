// Stand-in for the host's ClassFactory.
package com.fr.invoke;

public class ClassFactory {
}

// Stand-in for the host's Reflect.
package com.fr.invoke;

public class Reflect {
}

// Stand-in for the host's Module.
package com.fr.module;

public class Module {
}

// Stand-in for the host's OperatingSystem.
package com.fr.stable.os;

public class OperatingSystem {
}

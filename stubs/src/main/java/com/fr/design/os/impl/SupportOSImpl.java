// Stand-in for the host's SupportOSImpl.
package com.fr.design.os.impl;

public class SupportOSImpl {
}

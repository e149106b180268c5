// Stand-in for the host's IResourceCenter.
package com.lorbenex.resource.center.core;

public class IResourceCenter {
}

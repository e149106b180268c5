// Stand-in for the host's ResourceCreateOptions.
package com.lorbenex.resource.center.core;

public class ResourceCreateOptions {
}

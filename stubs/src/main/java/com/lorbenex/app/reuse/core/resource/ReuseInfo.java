// Stand-in for the host's ReuseInfo.
package com.lorbenex.app.reuse.core.resource;

public class ReuseInfo {
}

// Stand-in for the host's Zip4jOperateRPC.
package com.lorbenex.resource.center.io.operator.fromzip.remote;

public class Zip4jOperateRPC {
}

// Stand-in for the host's OSSupportCenter.
package com.fr.stable.os.support;

public class OSSupportCenter {
}

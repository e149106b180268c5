// Stand-in for the host's TransmittableThreadLocal.
package com.fr.third.alibaba.ttl;

public class TransmittableThreadLocal {
}

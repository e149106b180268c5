// Stand-in for the host's shaded TransmittableThreadLocal.
package com.fr.third.alibaba.ttl;

public class TransmittableThreadLocal<T> extends com.alibaba.ttl.TransmittableThreadLocal<T> {
}

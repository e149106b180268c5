// Stand-in for the host's ReuseGroupNotFoundException.
package com.lorbenex.resource.center.exception;

public class ReuseGroupNotFoundException {
}

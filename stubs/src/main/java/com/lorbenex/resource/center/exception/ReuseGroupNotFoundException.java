// Stand-in for the resource-centre library's ReuseGroupNotFoundException.
package com.lorbenex.resource.center.exception;

public class ReuseGroupNotFoundException extends RuntimeException {
}

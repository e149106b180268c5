// Stand-in for the host's FineExecutors.
package com.fr.concurrent;

public class FineExecutors {
}

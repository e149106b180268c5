// Stand-in for the host's DecodeException.
package com.fr.json.revise;

public class DecodeException {
}

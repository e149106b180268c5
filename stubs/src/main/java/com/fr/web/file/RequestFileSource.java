// Stand-in for the host's RequestFileSource.
package com.fr.web.file;

public class RequestFileSource {
}

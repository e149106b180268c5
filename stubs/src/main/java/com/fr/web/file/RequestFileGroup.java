// Stand-in for the host's RequestFileGroup.
package com.fr.web.file;

public class RequestFileGroup {
}

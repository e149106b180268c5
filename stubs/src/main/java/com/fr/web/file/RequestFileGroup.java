// Stand-in for the host's requested group of web files.
package com.fr.web.file;

public class RequestFileGroup {
}

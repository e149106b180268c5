// Stand-in for the host's FILE.
package com.fr.file;

public class FILE {
}

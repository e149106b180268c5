// Stand-in for the host's FileHeader.
package com.fr.zip4j.model;

public class FileHeader {
}

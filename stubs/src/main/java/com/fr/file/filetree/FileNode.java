// Stand-in for the host's FileNode.
package com.fr.file.filetree;

public class FileNode {
}

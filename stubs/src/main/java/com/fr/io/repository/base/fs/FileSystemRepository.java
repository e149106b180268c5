// Stand-in for the host's FileSystemRepository.
package com.fr.io.repository.base.fs;

public class FileSystemRepository {
}

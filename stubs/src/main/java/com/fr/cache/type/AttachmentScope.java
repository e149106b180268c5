// Stand-in for the host's AttachmentScope.
package com.fr.cache.type;

public class AttachmentScope {
}

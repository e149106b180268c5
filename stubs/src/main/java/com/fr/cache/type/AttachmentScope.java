// Stand-in for the host's attachment scopes.
package com.fr.cache.type;

public enum AttachmentScope {
    HOLDER
}

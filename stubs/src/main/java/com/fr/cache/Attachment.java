// Stand-in for the host's Attachment.
package com.fr.cache;

public class Attachment {
}

// Stand-in for the host's AttachmentHelper.
package com.fr.web;

public class AttachmentHelper {
}

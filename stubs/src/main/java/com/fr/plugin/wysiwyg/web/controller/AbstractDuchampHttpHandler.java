// Stand-in for the host's AbstractDuchampHttpHandler.
package com.fr.plugin.wysiwyg.web.controller;

public class AbstractDuchampHttpHandler {
}

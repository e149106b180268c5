// Stand-in for the host's DuchampExceptionHandler.
package com.fr.plugin.wysiwyg.web.controller.exception;

public class DuchampExceptionHandler {
}

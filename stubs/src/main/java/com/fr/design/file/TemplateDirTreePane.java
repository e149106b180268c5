// Stand-in for the host's TemplateDirTreePane.
package com.fr.design.file;

public class TemplateDirTreePane {
}

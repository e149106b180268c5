// Stand-in for the host's TemplateDirTreeSearchManager.
package com.fr.design.mainframe.manager.search;

public class TemplateDirTreeSearchManager {
}

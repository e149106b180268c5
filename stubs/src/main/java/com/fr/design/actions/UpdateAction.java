// Stand-in for the host's UpdateAction.
package com.fr.design.actions;

public class UpdateAction {
}

// Stand-in for the host's dialog OK/cancel callback.
package com.fr.design.dialog;

public class DialogActionAdapter {

    public void doOk() {
    }

    public void doCancel() {
    }
}

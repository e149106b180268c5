// Stand-in for the host's DialogActionAdapter.
package com.fr.design.dialog;

public class DialogActionAdapter {
}

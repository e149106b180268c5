// Stand-in for the host's FormElementCaseProvider.
package com.fr.form;

public class FormElementCaseProvider {
}

// Stand-in for the host's element case (cell grid) of a form.
package com.fr.form;

import java.util.Iterator;

public interface FormElementCaseProvider {

    Iterator<?> cellIterator();
}

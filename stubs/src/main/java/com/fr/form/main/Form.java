// Stand-in for the host's form template (.frm).
package com.fr.form.main;

import com.fr.base.io.IOFile;

public class Form extends IOFile {
}

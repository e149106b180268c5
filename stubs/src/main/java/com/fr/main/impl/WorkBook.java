// Stand-in for the host's report template (.cpt).
package com.fr.main.impl;

import com.fr.base.io.IOFile;

public class WorkBook extends IOFile {
}

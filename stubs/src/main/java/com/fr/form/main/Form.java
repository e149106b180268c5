// Stand-in for the host's Form.
package com.fr.form.main;

public class Form {
}

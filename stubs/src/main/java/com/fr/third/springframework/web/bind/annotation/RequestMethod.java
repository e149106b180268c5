// Stand-in for the host's shaded Spring RequestMethod.
package com.fr.third.springframework.web.bind.annotation;

public enum RequestMethod {
    GET, POST, PUT, DELETE
}

// Stand-in for the host's RequestMethod.
package com.fr.third.springframework.web.bind.annotation;

public class RequestMethod {
}

// Stand-in for the host's RequestMapping.
package com.fr.third.springframework.web.bind.annotation;

public @interface RequestMapping {
}

// Stand-in for the host's RequestParam.
package com.fr.third.springframework.web.bind.annotation;

public @interface RequestParam {
}

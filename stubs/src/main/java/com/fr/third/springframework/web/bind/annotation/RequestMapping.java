// Stand-in for the host's shaded Spring RequestMapping annotation.
package com.fr.third.springframework.web.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMapping {
    String[] value() default {};

    String[] path() default {};

    RequestMethod[] method() default {};
}

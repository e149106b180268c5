// Stand-in for the host's shaded Spring RequestParam annotation.
package com.fr.third.springframework.web.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestParam {
    String value() default "";

    String defaultValue() default "";
}

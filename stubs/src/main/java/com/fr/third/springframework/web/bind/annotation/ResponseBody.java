// Stand-in for the host's ResponseBody.
package com.fr.third.springframework.web.bind.annotation;

public @interface ResponseBody {
}

// Stand-in for RxHttp's @Parser annotation (not served): names a parser for the generated RxHttp class (asBaseResponse...).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Parser {
    String name();

    Class<?>[] wrappers() default {};
}

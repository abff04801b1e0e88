// Stand-in for RxHttp's @DefaultDomain annotation (not served): marks the field holding the default base URL.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface DefaultDomain {
}

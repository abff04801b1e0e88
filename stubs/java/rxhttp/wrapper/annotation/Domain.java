// Stand-in for RxHttp's @Domain annotation (not served): marks a field holding a named base URL (setDomainToXxxIfAbsent).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Domain {
    String name();
}

// Stand-in for RxHttp's AbstractParser (not served): turns an okhttp Response into T, reading the body with Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;

public abstract class AbstractParser<T> {
    private static final Gson GSON = new Gson();

    protected Type mType;

    protected AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    protected <R> R convert(Response response, Type type) throws IOException {
        if (!response.isSuccessful()) {
            throw new ParseException(String.valueOf(response.code()), "HTTP " + response.code() + " " + response.message(), response);
        }
        ResponseBody body = response.body();
        // Decodes with one fixed Gson, whereas RxHttp's parser decodes through the converter
        // configured for the request.
        return GSON.fromJson(body.string(), type);
    }
}

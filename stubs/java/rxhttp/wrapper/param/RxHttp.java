// Stand-in for the RxHttp class that RxHttp's annotation processor would generate from Url and BaseResponseParser (not served): sends the request through okhttp.
package rxhttp.wrapper.param;

import com.callenia.common_base.net.BaseResponseParser;
import com.callenia.common_base.net.PageList;
import com.callenia.common_base.net.Url;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.AbstractParser;

public class RxHttp {
    /**
     * A fixed client with 30-second timeouts, while the library lets RxHttp.init supply the
     * OkHttpClient.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();
    private static volatile Consumer<RxHttp> paramAssembly;

    private enum Kind { GET, FORM, JSON }

    private final Kind kind;
    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;
    private boolean newThread;
    private String domain;
    private Consumer<Progress> progressConsumer;
    private Scheduler progressScheduler;

    private RxHttp(Kind kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    public static RxHttp get(String path) {
        return new RxHttp(Kind.GET, path);
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(Kind.FORM, path);
    }

    public static RxHttp postJson(String path) {
        return new RxHttp(Kind.JSON, path);
    }

    public static void setOnParamAssembly(Consumer<RxHttp> assembly) {
        paramAssembly = assembly;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public RxHttp setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    public RxHttp subscribeOnNewThread() {
        newThread = true;
        return this;
    }

    public RxHttp setDomainTomallIfAbsent() {
        return setDomainIfAbsent("mall");
    }

    public RxHttp setDomainTovideoIfAbsent() {
        return setDomainIfAbsent("video");
    }

    public RxHttp upload(Consumer<Progress> progressConsumer, Scheduler observeOn) {
        this.progressConsumer = progressConsumer;
        this.progressScheduler = observeOn;
        return this;
    }

    public <T> Observable<T> asBaseResponse(Class<T> type) {
        return asParser(new BaseResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asBaseResponseList(Class<T> type) {
        return asParser(new BaseResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    public <T> Observable<PageList<T>> asBaseResponsePageList(Class<T> type) {
        return asParser(new BaseResponseParser<PageList<T>>(ParameterizedTypeImpl.get(PageList.class, type)));
    }

    private RxHttp setDomainIfAbsent(String name) {
        if (domain == null) {
            domain = name;
        }
        return this;
    }

    public <T> Observable<T> asParser(AbstractParser<T> parser) {
        Observable<T> observable = Observable.create(emitter -> {
            Consumer<RxHttp> assembly = paramAssembly;
            if (assemblyEnabled && assembly != null) {
                assembly.accept(this);
            }
            Call call = CLIENT.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                emitter.onNext(parser.onParse(response));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
        observable = observable.subscribeOn(newThread ? Schedulers.newThread() : Schedulers.io());
        // an upload's callers get its progress and its result on the scheduler they gave
        return progressScheduler == null ? observable : observable.observeOn(progressScheduler);
    }

    private Request buildRequest() {
        String url = url();
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (kind == Kind.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (kind == Kind.JSON) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(params));
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), file.getValue()));
            }
            body = multipart.build();
        }
        if (progressConsumer != null) {
            body = new ProgressBody(body, progressConsumer, progressScheduler);
        }
        return builder.url(url).post(body).build();
    }

    private String url() {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = "mall".equals(domain) ? Url.mall : "video".equals(domain) ? Url.video : Url.baseUrl;
        String start = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return start + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Consumer<Progress> consumer;
        private final Scheduler scheduler;

        ProgressBody(RequestBody body, Consumer<Progress> consumer, Scheduler scheduler) {
            this.body = body;
            this.consumer = consumer;
            this.scheduler = scheduler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int reported = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        Progress progress = new Progress(percent);
                        scheduler.scheduleDirect(() -> {
                            try {
                                consumer.accept(progress);
                            } catch (Exception e) {
                                RxJavaPlugins.onError(e);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}

// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One request: sent with OkHttp to the configured server, its response turned into the type the
 * listener names by the configured handler, and the result delivered on the main thread unless
 * the lifecycle owner was destroyed or the request was cancelled (then nothing is delivered).
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Set<HttpRequest<?>> ACTIVE = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static Handler sMainHandler;

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private Object mTag;
    private volatile Call mCall;
    private volatile boolean mCancelled;
    private LifecycleEventObserver mObserver;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner");
        }
        mLifecycleOwner = lifecycleOwner;
    }

    protected abstract String getRequestMethod();

    /** The body the caller set, or null to build one from the parameters. */
    protected abstract RequestBody getBody();

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void request(OnHttpListener<?> listener) {
        if (mRequestApi == null) {
            throw new IllegalStateException("no request api given");
        }
        StackTraceElement[] origin = new Throwable().getStackTrace();
        runOnMain(() -> start(listener, origin));
    }

    /** Used by EasyHttp.cancel. */
    public static void cancelByTag(Object tag) {
        for (HttpRequest<?> request : ACTIVE) {
            if (tag != null && tag.equals(request.mTag)) {
                request.cancel();
            }
        }
    }

    private void cancel() {
        mCancelled = true;
        ACTIVE.remove(this);
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
        runOnMain(this::removeObserver);
    }

    // ---- main thread ----

    private void start(OnHttpListener<?> listener, StackTraceElement[] origin) {
        Lifecycle lifecycle = mLifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        EasyLog.printStackTrace(this, origin);
        Type type = resultType(listener);
        OkHttpClient client = mRequestApi instanceof IRequestClient
                ? ((IRequestClient) mRequestApi).getOkHttpClient() : config.getClient();
        Request request;
        try {
            request = buildRequest(config, listener);
        } catch (RuntimeException e) {
            fail(config, listener, null, e);
            return;
        }
        mCall = client.newCall(request);
        ACTIVE.add(this);
        mObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel();
            }
        };
        lifecycle.addObserver(mObserver);
        listener.onStart(mCall);
        enqueue(config, listener, type, config.getRetryCount());
    }

    private void removeObserver() {
        if (mObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mObserver);
            mObserver = null;
        }
    }

    private boolean isDead() {
        return mCancelled || mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private void finish() {
        ACTIVE.remove(this);
        removeObserver();
    }

    // ---- sending ----

    private void enqueue(EasyConfig config, OnHttpListener<?> listener, Type type, int retriesLeft) {
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mCancelled || call.isCanceled()) {
                    return;
                }
                if (retriesLeft > 0) {
                    EasyLog.printLog(HttpRequest.this, "retrying after: " + e);
                    mainHandler().postDelayed(() -> {
                        if (!isDead()) {
                            mCall = call.clone();
                            enqueue(config, listener, type, retriesLeft - 1);
                        }
                    }, config.getRetryTime());
                    return;
                }
                fail(config, listener, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try {
                    // Only requestSuccess is used from the handler here. Unlike EasyHttp, which
                    // can serve and store results through the handler's readCache and writeCache
                    // according to a cache mode, this stub never reads or writes a cache.
                    result = config.getHandler().requestSuccess(HttpRequest.this, response, type);
                } catch (Exception e) {
                    response.close();
                    fail(config, listener, call, e);
                    return;
                }
                if (!(result instanceof Response || result instanceof ResponseBody || result instanceof InputStream)) {
                    response.close();
                }
                runOnMain(() -> {
                    if (isDead()) {
                        return;
                    }
                    finish();
                    ((OnHttpListener<Object>) listener).onSucceed(result);
                    listener.onEnd(call);
                });
            }
        });
    }

    private void fail(EasyConfig config, OnHttpListener<?> listener, Call call, Exception e) {
        EasyLog.printThrowable(this, e);
        Exception failure = config.getHandler().requestFail(this, e);
        runOnMain(() -> {
            if (isDead()) {
                return;
            }
            finish();
            listener.onFail(failure);
            listener.onEnd(call);
        });
    }

    private Request buildRequest(EasyConfig config, OnHttpListener<?> listener) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            headers.put(header.getKey(), header.getValue());
        }
        RequestBody body = getBody();
        if (body == null) {
            putFields(mRequestApi, params);
        }
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(this, params, headers);
        }
        if (body == null) {
            BodyType bodyType = mRequestApi instanceof IRequestType
                    ? ((IRequestType) mRequestApi).getBodyType() : BodyType.FORM;
            if (bodyType == BodyType.JSON) {
                body = new JsonBody(GsonFactory.getSingletonGson().toJson(params.getParams()));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
                body = form.build();
            }
        }
        if (listener instanceof OnUpdateListener) {
            body = new ProgressBody(body, (OnUpdateListener<?>) listener);
        }

        IRequestServer server = mRequestApi instanceof IRequestServer ? (IRequestServer) mRequestApi : config.getServer();
        String url = joinUrl(server.getHost(), mRequestApi.getApi());
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            headerBuilder.add(header.getKey(), header.getValue());
            EasyLog.printKeyValue(this, header.getKey(), header.getValue());
        }
        EasyLog.printKeyValue(this, "RequestUrl", url);
        EasyLog.printKeyValue(this, "RequestMethod", getRequestMethod());
        if (body instanceof JsonBody) {
            EasyLog.printJson(this, body.toString());
        } else {
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                EasyLog.printKeyValue(this, param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .method(getRequestMethod(), body)
                .tag(Object.class, mTag)
                .build();
    }

    /** Host and path with exactly one "/" between them, however each side is written. */
    private static String joinUrl(String host, String api) {
        if (host.endsWith("/") && api.startsWith("/")) {
            return host + api.substring(1);
        }
        if (!host.endsWith("/") && !api.startsWith("/") && !api.isEmpty()) {
            return host + "/" + api;
        }
        return host + api;
    }

    /** The request class's own instance fields (its @SerializedName names), null values left out. */
    private static void putFields(Object api, HttpParams params) {
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    params.put(name != null ? name.value() : field.getName(), field.get(api));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // ---- the result type the listener names ----

    private static Type resultType(OnHttpListener<?> listener) {
        Type type = find(listener.getClass(), Collections.emptyMap());
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }

    private static Type find(Class<?> cls, Map<TypeVariable<?>, Type> bindings) {
        List<Type> supers = new ArrayList<>(Arrays.asList(cls.getGenericInterfaces()));
        if (cls.getGenericSuperclass() != null) {
            supers.add(cls.getGenericSuperclass());
        }
        for (Type sup : supers) {
            Class<?> raw;
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (sup instanceof ParameterizedType) {
                raw = (Class<?>) ((ParameterizedType) sup).getRawType();
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    next.put(vars[i], substitute(args[i], bindings));
                }
            } else if (sup instanceof Class) {
                raw = (Class<?>) sup;
            } else {
                continue;
            }
            if (raw == OnHttpListener.class) {
                return next.get(raw.getTypeParameters()[0]);
            }
            if (OnHttpListener.class.isAssignableFrom(raw)) {
                Type found = find(raw, next);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound != null ? bound : type;
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Type arg = substitute(args[i], bindings);
                changed |= arg != args[i];
                args[i] = arg;
            }
            if (changed) {
                return TypeToken.getParameterized(((ParameterizedType) type).getRawType(), args).getType();
            }
        }
        return type;
    }

    // ---- helpers ----

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /** Wraps a body to report the percent written to an OnUpdateListener, on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody mBody;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody body, OnUpdateListener<?> listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mLastProgress = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    if (total > 0) {
                        int progress = (int) (mWritten * 100 / total);
                        if (progress != mLastProgress) {
                            mLastProgress = progress;
                            runOnMain(() -> mListener.onProgress(progress));
                        }
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}

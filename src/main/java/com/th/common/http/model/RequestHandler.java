/*
 * Turns EasyHttp outcomes into results or typed exceptions with localized messages. requestSuccess
 * works through the requested type from least to most processed: raw Response, Headers, body,
 * bytes, stream, bitmap, string, then a Gson-parsed object. For HttpData results it localizes
 * codes other than 1 through getFailString and posts token failure on EventBus. requestFail and
 * downloadFail map low-level exceptions to library exception types, with downloadFail falling back
 * to requestFail. writeCache and readCache keep results as Gson JSON in HttpCacheManager under a
 * key built from the request.
 */
package com.th.common.http.model;

import org.greenrobot.eventbus.EventBus;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.th.common.CaiApplication;
import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.http.exception.ResultException;
import com.th.common.http.exception.TokenException;
import com.th.common.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Http请求结果处理类
 */
public final class RequestHandler implements IRequestHandler {

    private static final String TAG = "RequestHandler";

    /**
     * Every exception gets the same common tip; neither the context nor the exception is
     * consulted.
     */
    public static String getNetErrorMessage(Context mContext, Exception e) {
        // 所有错误类型统一提示
        return AppUtils.INSTANCE.getString(R.string.request_error_common_tip);
    }

    /**
     * Same as the overload above, without a context: the exception is ignored and the common tip
     * is returned.
     */
    public static String getNetErrorMessage(Exception e) {
        return AppUtils.INSTANCE.getString(R.string.request_error_common_tip);
    }

    /**
     * Used to resolve the localized error strings and to reach the connectivity service.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        // Order matters: already-translated HttpExceptions pass through unchanged.
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so they must be
        // tested before the IOException branch or they would be reported as cancellations.
        if (e instanceof HttpException) {
            return e;
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // getActiveNetworkInfo is null with no network. A connected network that still failed
            // to resolve the host is blamed on the server; otherwise the device's network is
            // blamed.
            ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // 网络连接正常，但是服务器解析不对
                return new ServerException(mApplication.getString(R.string.http_server_error), e);
            } else {
                return new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // Any other IOException reaching here is reported as a cancelled request.
            return new CancelException(mApplication.getString(R.string.http_request_cancel), e);
        } else {
            // Anything else is wrapped with its own message kept.
            return new HttpException(e.getMessage(), e);
        }
    }

    @NonNull
    @Override
    public Exception downloadFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        // The message is rewritten from the HTTP status, formatting the status code and reason
        // phrase (for example 404 and its reason text) into http_response_error.
        if (e instanceof ResponseException) {
            // 重新赋值异常提示
            ResponseException httpException = (ResponseException) e;
            Response response = httpException.getResponse();
            httpException.setMessage(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()));
            return httpException;
        } else if (e instanceof NullBodyException) {
            // 重新赋值异常提示
            HttpException httpException = (NullBodyException) e;
            httpException.setMessage(mApplication.getString(R.string.http_response_null_body));
            return httpException;
        } else {
            // Other failures get the same mapping as ordinary requests.
            return requestFail(httpRequest, e);
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type)
            throws Exception {
        // Raw Response is returned before the status check, so a caller asking for it also
        // receives non-2xx responses.
        if (Response.class.equals(type)) {
            return response;
        }

        // From here on only successful statuses continue; a failed status becomes a
        // ResponseException that carries the response for downloadFail to reformat.
        if (!response.isSuccessful()) {
            throw new ResponseException(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()), response);
        }

        // Headers are returned without touching the body.
        if (Headers.class.equals(type)) {
            return response.headers();
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new NullBodyException(mApplication.getString(R.string.http_response_null_body));
        }
        if (ResponseBody.class.equals(type)) {
            return body;
        }

        // 如果是 byte 数组就直接返回
        if (type instanceof GenericArrayType) {
            Type valueType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(valueType)) {
                return body.bytes();
            }
        }

        // 如果是流类型就直接返回
        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }

        // 如果是位图类型就返回位图对象
        if (Bitmap.class.equals(type)) {
            // BitmapFactory returns null when the bytes are not a decodable image, so the caller
            // may get null here.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // Reading the whole body as a string consumes it, so it is read once here and reused
            // for logging and parsing; a read failure becomes DataException.
            text = body.string();
        } catch (IOException e) {
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        EasyLog.printJson(httpRequest, text);

        // 如果是字符串类型就直接返回
        if (String.class.equals(type)) {
            return text;
        }

        Object result;
        try {
            // Malformed JSON becomes DataException; a type that is neither String nor one of the
            // cases above is parsed here.
            result = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        try {
            if (result instanceof HttpData) {
                HttpData<?> data = (HttpData<?>) result;
                // Any code other than 1 has its error text replaced by a localized one, e.g. 1002
                // gives net_error_tip_1002 and an unlisted code such as 999 gives the common tip.
                if (data.getCode() != 1) {
                    data.setErrorMsg(getFailString(data.getCode()));
                }
                if (data.isRequestSucceed()) {
                    return result;
                }
                // A token failure posts an INVALID_TOKEN BlueMessage on the default EventBus
                // before raising TokenException.
                if(data.isTokenFailure()){
                    EventBus.getDefault().post(new BlueMessage("INVALID_TOKEN"));
                    throw new TokenException(data.getMessage());
                }
                throw new ResultException(data.getMessage(), data);
            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps a server result code to a localized string, reading the application instance so it can
     * be called statically without a context.
     */
    public static String getFailString(int errCode) {
        Context context = CaiApplication.getInstance();

        switch (errCode) {
            case 401:
                return context.getString(R.string.net_error_tip_401);
            case 1002:
                return context.getString(R.string.net_error_tip_1002);
            case 1003:
                return context.getString(R.string.net_error_tip_1003);
            case 1004:
                return context.getString(R.string.net_error_tip_1004);
            case 1005:
                return context.getString(R.string.net_error_tip_1005);
            case 1006:
                return context.getString(R.string.net_error_tip_1006);
            case 1008:
                return context.getString(R.string.net_error_tip_1008);
            case 1009:
                return context.getString(R.string.net_error_tip_1009);
            case 1010:
                return context.getString(R.string.net_error_tip_1010);
            case 1013:
                return context.getString(R.string.net_error_tip_1013);
            case 1016:
                return context.getString(R.string.net_error_tip_1016);
            case 1017:
                return context.getString(R.string.net_error_tip_1017);
            case 1018:
                return context.getString(R.string.net_error_tip_1018);
            // 704 shares the text of 1020, just as 710 below shares that of 1032.
            case 704:
            case 1020:
                return context.getString(R.string.net_error_tip_1020);
            case 1021:
                return context.getString(R.string.net_error_tip_1021);
            case 1022:
                return context.getString(R.string.net_error_tip_1022);
            case 1023:
                return context.getString(R.string.net_error_tip_1023);
            case 1024:
                return context.getString(R.string.net_error_tip_1024);
            case 1028:
                return context.getString(R.string.net_error_tip_1028);
            case 1040:
                return context.getString(R.string.net_error_tip_1040);
            case 1041:
                return context.getString(R.string.net_error_tip_1041);

            case 601:
                return context.getString(R.string.net_error_tip_601);
            case 602:
                return context.getString(R.string.net_error_tip_602);
            case 603:
                return context.getString(R.string.net_error_tip_603);
            case 604:
                return context.getString(R.string.net_error_tip_604);
            case 1030:
                return context.getString(R.string.net_error_tip_1030);
            case 1031:
                return context.getString(R.string.net_error_tip_1031);
            case 710:
            case 1032:
                return context.getString(R.string.net_error_tip_1032);
            case 1034:
                return context.getString(R.string.net_error_tip_1034);
            case 707:
                return context.getString(R.string.net_error_tip_707);

            case 1043:// 不可重复协助分享
                return context.getString(R.string.cannot_share_again);
            case 1044:// 该操作已分享，协助人操作中！
                return context.getString(R.string.shared_and_wait_deal);
            default:
        }
        // Codes without a case fall out of the switch to the common tip.
        return AppUtils.INSTANCE.getString(R.string.request_error_common_tip);
    }

    @Override
    public boolean writeCache(@NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Object result) {
        // The key comes from the request, so a later readCache for the same request finds this
        // entry.
        String cacheKey = HttpCacheManager.Companion.getInstance().generateCacheKey(request);
        String cacheValue = GsonFactory.getSingletonGson().toJson(result);
        // Results that serialize to nothing useful ("", "{}" or "[]") are not stored and the
        // method reports false; otherwise it returns what putString reports.
        if (cacheValue != null && !"".equals(cacheValue) && !"{}".equals(cacheValue) && !"[]".equals(cacheValue)) {
            return HttpCacheManager.Companion.getInstance().putString(cacheKey, cacheValue);
        }
        return false;
    }

    @Nullable
    @Override
    public Object readCache(@NonNull HttpRequest<?> request, @NonNull Type type, long tryCacheTime) {
        String cacheKey = HttpCacheManager.Companion.getInstance().generateCacheKey(request);
        String cacheValue = HttpCacheManager.Companion.getInstance().getString(cacheKey);
        EasyLog.printLog(request, "----- readCache cacheKey -----");
        EasyLog.printJson(request, cacheKey);
        EasyLog.printLog(request, "----- readCache cacheValue -----");
        EasyLog.printJson(request, cacheValue);
        // Values of "", "{}" or "[]" count as a cache miss and give null instead of an empty
        // parsed object.
        if ("".equals(cacheValue) || "{}".equals(cacheValue) || "[]".equals(cacheValue)) {
            return null;
        }
        // The cached JSON is parsed back with the same shared Gson used when writing, into the
        // type the caller asked for.
        return GsonFactory.getSingletonGson().fromJson(cacheValue, type);
    }

    @Override
    public void clearCache() {

    }
}

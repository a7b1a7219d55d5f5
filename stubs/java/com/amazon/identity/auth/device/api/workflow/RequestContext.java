// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

/**
 * Ties sign-in results to a screen: a result is handed to the registered listener on the main
 * thread, or kept until a listener is registered / the screen resumes.
 */
public final class RequestContext {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AuthorizeListener mListener;
    private AuthorizeResult mPending;

    private RequestContext(Context context) {
        mContext = context;
    }

    public static RequestContext create(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return new RequestContext(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void registerListener(AuthorizeListener listener) {
        mListener = listener;
    }

    public void onResume() {
        deliver();
    }

    /** Called by AuthorizationManager with the result of authorize(...). */
    public void complete(AuthorizeResult result) {
        mPending = result;
        mHandler.post(this::deliver);
    }

    private void deliver() {
        if (mPending != null && mListener != null) {
            AuthorizeResult result = mPending;
            mPending = null;
            mListener.onSuccess(result);
        }
    }
}

/*
 * Shows the app version, links to the user agreement and privacy policy web pages, and an update
 * path when a newer version is known. onCreate sets the version text and loads the policy URLs,
 * first from a bundled asset and then from the server in the background. It then wires the click
 * handlers and shows the update markers if DeviceSessionManager reports a new version. The
 * handlers read mPrivacy when clicked, so each click uses whichever copy is current: the asset or
 * the server.
 */
package com.project.huancaiapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.HttpCallback;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ActivityAboutBinding;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.AppVersionBean;
import com.th.common.http.model.HttpData;
import com.th.common.request.PrivacyApi;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.AppUtils;
import com.th.common.utils.StringUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.HashMap;

/**
 * Registered under the "app/about" route, so other screens open it by that path through the router
 * rather than by class.
 */
@RouterAnno(hostAndPath = "app/about")
public class AboutActivity extends BaseBindingActivity<ActivityAboutBinding> {
    /**
     * Policy URLs used by the two link rows; it starts as the asset copy and is replaced only when
     * the server returns non-null data.
     */
    private PrivacyApi.PrivacyBean mPrivacy;

    @Override
    public ActivityAboutBinding initViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public int titleResId() {
        return R.string.about_us;
    }

    /**
     * The handlers are registered once and read shared state only when tapped, so later updates to
     * mPrivacy or to the update flag take effect without re-registering.
     */
    private void addListener() {
        ViewUtils.setPerViewClick(mBinding.rlAgreement, view -> {
            // An empty or null agreement URL makes the row do nothing, and no analytics event is
            // logged for it.
            String agreement = mPrivacy.getUserAgreement();
            if (!TextUtils.isEmpty(agreement)) {
                Bundle bundle = new Bundle();
                // The URL is passed under the "webUrl" key to the "web/webPage" route.
                bundle.putString("webUrl", agreement);
                RouterUtil.Companion.getInstance().routerActivity(this, "web/webPage", bundle);
                FirebaseUtils.INSTANCE.getLOGIN().userAgreement();
            }
        });
        ViewUtils.setPerViewClick(mBinding.rlPrivacy, view -> {
            // Same rule as the agreement row: with no policy URL nothing opens and nothing is
            // logged.
            String privacy = mPrivacy.getPrivacyPolicy();
            if (!TextUtils.isEmpty(privacy)) {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", privacy);
                RouterUtil.Companion.getInstance().routerActivity(this, "web/webPage", bundle);
                FirebaseUtils.INSTANCE.getLOGIN().userPrivacy();
            }
        });
        // The update text and the version row behave the same way. Nothing happens unless
        // isNewVersionAvailable is set and update info exists; dev builds open the Android download URL in
        // a browser, and other builds go to Google Play.
        ViewUtils.setPerViewClick(mBinding.tvUpdate, view -> {
            AppVersionBean updateInfo = DeviceSessionManager.getInstance().getUpdateInfo();
            if (DeviceSessionManager.getInstance().isNewVersionAvailable() && updateInfo != null) {
                if (AppUtils.INSTANCE.isDev()) {
                    AppUtils.INSTANCE.openUrlByDefaultBrowser(this, updateInfo.getAppAndroidUrl());
                } else {
                    AppUtils.INSTANCE.openGooglePlay(this);
                }
            }
        });
        ViewUtils.setPerViewClick(mBinding.rlVersionInfo, view -> {
            AppVersionBean updateInfo = DeviceSessionManager.getInstance().getUpdateInfo();
            if (DeviceSessionManager.getInstance().isNewVersionAvailable() && updateInfo != null) {
                if (AppUtils.INSTANCE.isDev()) {
                    AppUtils.INSTANCE.openUrlByDefaultBrowser(this, updateInfo.getAppAndroidUrl());
                } else {
                    AppUtils.INSTANCE.openGooglePlay(this);
                }
            }
        });
    }

    /**
     * The asset copy is parsed synchronously before the request starts, so mPrivacy already holds
     * URLs when the listeners are added and while the network call is in flight or if it fails.
     */
    private void initPrivacy() {
        mPrivacy = loadLocalData();
        HashMap<String, String> params = new HashMap<>();
        // The request body carries only the appLanguage value taken from AppUtils.
        params.put("appLanguage", AppUtils.INSTANCE.getHttpApiLanguageParam());
        EasyHttp.post(this)
                .api(new PrivacyApi())
                .body(new JsonBody(params))
                .request(new HttpCallback<HttpData<PrivacyApi.PrivacyBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<PrivacyApi.PrivacyBean> result) {
                        // Null data keeps the asset copy. Otherwise both URLs are also stored
                        // through SharedPrefs for use elsewhere.
                        if (result.getData() != null) {
                            mPrivacy = result.getData();
                            SharedPrefs.setUseUrl(AboutActivity.this, result.getData().getUserAgreement());
                            SharedPrefs.setPrivacyUrl(AboutActivity.this, result.getData().getPrivacyPolicy());
                        }
                    }
                });
    }

    /**
     * Reads the bundled privacy.json text and maps it onto PrivacyBean with Gson; JSON keys that
     * match no field are ignored, and fields absent from the file keep their defaults.
     */
    private PrivacyApi.PrivacyBean loadLocalData() {
        String jsonString = StringUtils.readAssetText("privacy.json");
        return new Gson().fromJson(jsonString, PrivacyApi.PrivacyBean.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        mBinding.tvAppVersion.setText(AppUtils.INSTANCE.getAppVersionName(true));
        // initPrivacy runs before addListener so mPrivacy is set before any row can be tapped.
        initPrivacy();
        addListener();
        // The red dot and update text are only made visible here, never hidden, so they keep their
        // layout visibility when isNewVersionAvailable is false.
        if (DeviceSessionManager.getInstance().isNewVersionAvailable()) {
            mBinding.ivRedTip.setVisibility(View.VISIBLE);
            mBinding.tvUpdate.setVisibility(View.VISIBLE);
        }
    }
}

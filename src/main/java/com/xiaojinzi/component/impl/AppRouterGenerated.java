/*
 * Registers the app module's pages with the router: getHost names the host "app", and initMap
 * fills the inherited routerBeanMap with one RouterBean per activity, forty in all. Each key is
 * the default scheme from Component's config, then "://", a host and a path. Each bean carries an
 * empty description, its target activity class and its own empty page-interceptor list. initMap
 * needs Component.getConfig() to return a config when it runs, because the scheme is read on the
 * call's second step and a null config would throw a NullPointerException there. Thirty-seven keys
 * use host "app" and three use another host written straight into the literal.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.project.huancaiapp.activity.AboutActivity;
import com.project.huancaiapp.activity.AddequipActivity;
import com.project.huancaiapp.activity.AlexaAuthorizeActivity;
import com.project.huancaiapp.activity.AlexaGoogleHelpActivity;
import com.project.huancaiapp.activity.BindEmailActivity;
import com.project.huancaiapp.activity.BleConnectActivity;
import com.project.huancaiapp.activity.CheckAccountActivity;
import com.project.huancaiapp.activity.CommonSetActivity;
import com.project.huancaiapp.activity.CompleteAccountActivity;
import com.project.huancaiapp.activity.ConfigGuideDescActivity;
import com.project.huancaiapp.activity.ConfigNetFailActivity;
import com.project.huancaiapp.activity.ConfigNetProgressActivity;
import com.project.huancaiapp.activity.ConfigNetSuccessActivity;
import com.project.huancaiapp.activity.ConfigWiFiHCActivity;
import com.project.huancaiapp.activity.ConfigWiFiQCActivity;
import com.project.huancaiapp.activity.ConnectDeviceActivity;
import com.project.huancaiapp.activity.CurtainsRGBSetActivity;
import com.project.huancaiapp.activity.DeviceWiFiInfoActivity;
import com.project.huancaiapp.activity.EditGroupActivity;
import com.project.huancaiapp.activity.EmailCodeActivity;
import com.project.huancaiapp.activity.EquipGroupActivity;
import com.project.huancaiapp.activity.FeedbackActivity;
import com.project.huancaiapp.activity.ForgetPasswordActivity;
import com.project.huancaiapp.activity.GoogleHomeAuthActivity;
import com.project.huancaiapp.activity.HCRGBSetActivity;
import com.project.huancaiapp.activity.LoginActivity;
import com.project.huancaiapp.activity.MainActivity;
import com.project.huancaiapp.activity.MultiAddDeviceActivity;
import com.project.huancaiapp.activity.OTAActivity;
import com.project.huancaiapp.activity.PwdLoginActivity;
import com.project.huancaiapp.activity.RegisterActivity;
import com.project.huancaiapp.activity.ResetPwdActivity;
import com.project.huancaiapp.activity.SelectFeedbackDeviceActivity;
import com.project.huancaiapp.activity.SelectLoginActivity;
import com.project.huancaiapp.activity.SingleAddDeviceActivity;
import com.project.huancaiapp.activity.SortDeviceActivity;
import com.project.huancaiapp.activity.SplashActivity;
import com.project.huancaiapp.activity.SystemMessagesActivity;
import com.project.huancaiapp.activity.WiFiInfoSetActivity;
import com.project.huancaiapp.activity.WiFiListActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@ComponentGeneratedAnno
@Keep
public final class AppRouterGenerated extends ModuleRouterImpl {


    /**
     * Host for this module; the keys below spell their host inside each string literal and never
     * call this method, so changing the return value leaves every key as it is.
     */
    @Override
    public String getHost() {
        return "app";
    }

    /**
     * Each call builds the same forty keys, using whatever default scheme the config holds at that
     * moment.
     */
    @Override
    public void initMap() {
        // The inherited initialization runs first, ahead of every entry added here.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            // Each entry sits in its own brace block, so the local name bean can be declared again
            // for the next page without a clash.
            RouterBean bean = new RouterBean();
            // Every entry in this method leaves the description as an empty string.
            bean.setDesc("");
            bean.setTargetClass(WiFiInfoSetActivity.class);
            // Each bean gets a new zero-capacity list, so no two beans share one list object and
            // each starts with no page interceptors.
            bean.setPageInterceptors(new ArrayList<>(0));
            // Keys follow scheme + "://" + host + "/" + path; here the path is wifiInfoSet while
            // the class is WiFiInfoSetActivity, so a key's spelling need not follow the class
            // name.
            routerBeanMap.put(scheme + "://app/wifiInfoSet", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AboutActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/about", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigNetProgressActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This path ends in "Page", as do configNetFailPage, configNetSuccessPage and
            // bleConnectPage; a caller has to include that suffix to build the same key string.
            routerBeanMap.put(scheme + "://app/configProgressPage", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(EmailCodeActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/emailCode", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigWiFiHCActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // wifiHcConfig points to ConfigWiFiHCActivity, while wifiConfig further down points to
            // ConfigWiFiQCActivity; the two keys differ only in the "Hc" part.
            routerBeanMap.put(scheme + "://app/wifiHcConfig", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AlexaGoogleHelpActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This key uses host "help" rather than the "app" returned by getHost, because the
            // host is written straight into the literal.
            routerBeanMap.put(scheme + "://help/AlexaGoogle", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ResetPwdActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/resetPwd", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CommonSetActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/commonSet", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AddequipActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // addDevice maps to AddequipActivity; singleAddDevice and multiAddDevice are separate
            // keys, each with its own activity.
            routerBeanMap.put(scheme + "://app/addDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SingleAddDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/singleAddDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AlexaAuthorizeActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This path starts with a capital letter, as do ConnectDevice and WiFiList, while
            // googleAuthorize further down does not; the key string keeps that capitalisation, so
            // a caller has to match it letter for letter to produce the same key.
            routerBeanMap.put(scheme + "://app/AlexaAuthorize", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(FeedbackActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/feedback", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigNetFailActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/configNetFailPage", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConnectDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/ConnectDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SelectFeedbackDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // feedback and feedbackSelectDevice are two separate keys that lead to
            // FeedbackActivity and SelectFeedbackDeviceActivity.
            routerBeanMap.put(scheme + "://app/feedbackSelectDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(PwdLoginActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/pwdLogin", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CheckAccountActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/checkAccount", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(BleConnectActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/bleConnectPage", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigWiFiQCActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This wifiConfig key leads to the QC configuration activity, not to the HC one
            // registered under wifiHcConfig.
            routerBeanMap.put(scheme + "://app/wifiConfig", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SortDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/sortDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(MainActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/main", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SplashActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // splash and main are registered with the same three settings as every other page;
            // nothing on the bean sets either one apart.
            routerBeanMap.put(scheme + "://app/splash", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(EditGroupActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // chooseEditGroupDevice (EditGroupActivity) and chooseGroupDevice (EquipGroupActivity)
            // are distinct keys that lead to two different activities.
            routerBeanMap.put(scheme + "://app/chooseEditGroupDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigGuideDescActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/configGuide", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(BindEmailActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/bindEmail", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(HCRGBSetActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This key uses host "hc" rather than "app"; curtains/rgbSet below shares the rgbSet
            // path, but its different host keeps the two keys distinct.
            routerBeanMap.put(scheme + "://hc/rgbSet", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(DeviceWiFiInfoActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // The path spells "wifi" in lower case, while wifiInfoSet above and WiFiList below
            // each write it differently, so every key has to be reproduced exactly as written.
            routerBeanMap.put(scheme + "://app/deviceWifiInfo", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SelectLoginActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // Login has three keys here, selectLogin, pwdLogin and login, and each maps to a
            // different activity.
            routerBeanMap.put(scheme + "://app/selectLogin", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SystemMessagesActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/systemMessages", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(WiFiListActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/WiFiList", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(EquipGroupActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/chooseGroupDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ConfigNetSuccessActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/configNetSuccessPage", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(LoginActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/login", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(GoogleHomeAuthActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // googleAuthorize maps to GoogleHomeAuthActivity; its lower-case start differs from
            // the AlexaAuthorize key above.
            routerBeanMap.put(scheme + "://app/googleAuthorize", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CurtainsRGBSetActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // "curtains" is the third host in this method other than "app".
            routerBeanMap.put(scheme + "://curtains/rgbSet", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(OTAActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/ota", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(RegisterActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/register", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(ForgetPasswordActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // forgetPassword and resetPwd are separate keys for ForgetPasswordActivity and
            // ResetPwdActivity.
            routerBeanMap.put(scheme + "://app/forgetPassword", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(MultiAddDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://app/multiAddDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CompleteAccountActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This is the last entry: by the time the method returns it has added forty keys,
            // thirty-seven of them under host "app".
            routerBeanMap.put(scheme + "://app/completeAccount", bean);
        }

    }
}

/*
 * Holds the app's route strings and turns each navigation request into a call on the Router
 * builder. Each route is a "host/path" string whose first segment is one of the module host names.
 * Each method passes such a string to hostAndPath and may then add a Bundle, a request code or
 * before and after actions before starting the request. One shared instance is built lazily on
 * first access. It keeps no state, so calls can come in any order, and each one builds and fires a
 * new request.
 */
package com.th.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.Action
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor makes the lazy block at the end of the companion the only place an
 * instance is created.
 */
class RouterUtil private constructor() {

    companion object {
        /**
         * JvmStatic gives Java callers a static getInstance() on RouterUtil itself, which returns
         * the same lazily built object as instance.
         */
        @JvmStatic
        fun getInstance(): RouterUtil = instance


        /**
         * Host names of the feature modules. Each one is the segment before the slash in its
         * module's PATH_ constants, so MODULE_SOCKET_HOST "socket" heads PATH_SOCKET_CONTROL
         * "socket/control".
         */
        const val MODULE_APP_HOST = "app"

        const val MODULE_ASSISTANT_HOST = "assistant"

        const val MODULE_COMMON_HOST = "common"

        const val MODULE_PIR_HOST = "pir"

        const val MODULE_SOCKET_HOST = "socket"

        const val MODULE_SHARE_HOST = "share"

        const val MODULE_QC_HOST = "qc"

        const val MODULE_HUMITURE_HOST = "humiture"

        const val MODULE_HC_HOST = "hc"

        const val MODULE_COLORTV_HOST = "colorTV"

        const val MODULE_BULB_HOST = "bulb"

        const val MODULE_ONELINE_HOST = "oneline"

        const val MODULE_CURTAINS_HOST = "curtains"

        const val MODULE_GROUP_HOST = "group"

        const val MODULE_HELP_HOST = "help"

        const val MODULE_WEB_HOST = "web"

        const val MODULE_AUTOMATIC_HOST = "automatic"

        /**
         * Host of PATH_CROP_PAGE. It has no _HOST suffix in its name but pairs with its route in
         * the same way as the hosts above.
         */
        const val MODULE_CROP = "crop"

        /**
         * Holds the text of the builder call name. No method in this class reads it.
         */
        const val HOST_AND_PATH = "hostAndPath"

        /**
         * Routes under the app host. The text before the slash is the host and the rest is the
         * page path, and the whole string goes unchanged into hostAndPath.
         */
        const val PATH_WIFI_CONFIG = "app/wifiConfig"
        const val PATH_WIFI_HC_CONFIG = "app/wifiHcConfig"
        const val PATH_DEVICE_WIFI_INFO = "app/deviceWifiInfo"
        const val PATH_WIFI_INFO_SET = "app/wifiInfoSet"
        const val PATH_OTA = "app/ota"
        const val PATH_HARDWARE_OTA = "app/hardwareOta"
        const val PATH_ALEXA_AUTHORIZE = "app/AlexaAuthorize"
        const val PATH_GOOGLE_AUTHORIZE = "app/googleAuthorize"
        const val PATH_SORT_DEVICE = "app/sortDevice"
        const val PATH_CONFIG_PROGRESS_PAGE = "app/configProgressPage"
        const val PATH_CONFIG_NET_SUCCESS_PAGE = "app/configNetSuccessPage"
        const val PATH_CONFIG_NET_FAIL_PAGE = "app/configNetFailPage"
        const val PATH_CONFIG_GUIDE = "app/configGuide"
        const val PATH_BLE_CONNECT_PAGE = "app/bleConnectPage"
        const val PATH_WIFI_LIST = "app/WiFiList"
        const val PATH_CONNECT_DEVICE = "app/ConnectDevice"
        const val PATH_ADD_DEVICE = "app/addDevice"
        const val PATH_SINGLE_ADD_DEVICE = "app/singleAddDevice"
        const val PATH_MULTI_ADD_DEVICE = "app/multiAddDevice"
        const val PATH_EMAIL_CODE = "app/emailCode"
        const val PATH_COMPLETE_ACCOUNT = "app/completeAccount"
        const val PATH_CHECK_ACCOUNT = "app/checkAccount"
        const val PATH_FORGET_PASSWORD = "app/forgetPassword"
        const val PATH_RESET_PWD = "app/resetPwd"
        const val PATH_PWD_LOGIN = "app/pwdLogin"
        const val PATH_REGISTER = "app/register"
        const val PATH_BIND_EMAIL = "app/bindEmail"
        const val PATH_SELECT_LOGIN = "app/selectLogin"
        const val PATH_LOGIN = "app/login"
        const val PATH_SPLASH = "app/splash"
        const val PATH_MAIN = "app/main"
        const val PATH_SYSTEM_MESSAGES = "app/systemMessages"
        const val PATH_SETTING = "app/setup"
        const val PATH_CHOOSE_EDIT_GROUP_DEVICE = "app/chooseEditGroupDevice"
        const val PATH_CHOOSE_GROUP_DEVICE = "app/chooseGroupDevice"
        const val PATH_COMMON_SET = "app/commonSet"
        const val PATH_ABOUT = "app/about"
        const val PATH_FEEDBACK_SELECT_DEVICE = "app/feedbackSelectDevice"
        const val PATH_FEEDBACK = "app/feedback"

        /**
         * The only route under the assistant host.
         */
        const val PATH_ASSISTANT = "assistant/assistant"

        /* 万能插座 */
        const val PATH_SOCKET_MORE_INFO = "socket/moreInfo"
        /**
         * The countdown and counting_down routes are two separate paths, one letter pattern apart,
         * so the right constant must be picked.
         */
        const val PATH_SOCKET_CONTROL = "socket/control"
        const val PATH_SOCKET_LOG = "socket/socketLog"
        const val PATH_SOCKET_COUNTDOWN = "socket/countdown"
        const val PATH_SOCKET_COUNTING_DOWN = "socket/counting_down"
        const val PATH_SOCKET_TIMER = "socket/timer"
        const val PATH_SOCKET_TIMER_SET = "socket/timer_set"
        const val PATH_SOCKET_LOOP_TASK = "socket/loopTask"
        const val PATH_SOCKET_SUNRISE_SUNSET = "socket/SunriseSunset"
        const val PATH_SOCKET_VACATION_MODE = "socket/VacationMode"
        const val PATH_SOCKET_VACATION_TEST = "socket/vacationTest"
        const val PATH_SOCKET_SETTING = "socket/setting"

        /* 人体传感器 */
        const val PATH_PIR_DEVICE_INFO = "pir/deviceInfo"
        const val PATH_PIR_CONTROL = "pir/control"
        const val PATH_PIR_TIME = "pir/time"

        /**
         * Despite the QC in its name, this route sits under the oneline host and not qc. The
         * string, not the constant name, decides where navigation goes.
         */
        const val PATH_QC_BLE_LINE1_CONTROL = "oneline/qc_ble_line1_control"

        const val PATH_QC_CONTROL = "qc/control"
        const val PATH_QC_DIY = "qc/qcDiy"
        const val PATH_QC_DIY_COVER = "qc/qcDiyCover"
        const val PATH_QC_MORE_DEVICE_INFO = "qc/moreDeviceInfo"
        const val PATH_QC_DEVICE_INFO = "qc/deviceInfo"

        /* 温湿度 */
        const val PATH_HUMITURE_CONTROL = "humiture/control"
        const val PATH_HUMITURE_DATA = "humiture/data"
        const val PATH_HUMITURE_SETTINGS = "humiture/settings"
        const val PATH_HUMITURE_ADD_EMAIL = "humiture/AddEmail"
        const val PATH_HUMITURE_EXPORT_EMAIL = "humiture/ExportEmail"
        const val PATH_HUMITURE_TIMER_EXPORT = "humiture/TimerExport"

        /* HC */
        const val PATH_HC_SEGMENT = "hc/segment"
        const val PATH_HC_DIY = "hc/diy"
        const val PATH_HC_COLLECTION = "hc/collection"
        const val PATH_HC_RGB_SET = "hc/rgbSet"
        const val PATH_HC_TOUCH_BUTTON_SCENE_SEL = "hc/TouchButtonSceneSel"
        const val PATH_HC_TOUCH_BUTTON_SET = "hc/TouchButtonSet"
        const val PATH_HC_CONTROL = "hc/control"
        const val PATH_HC_DEVICE_INFO = "hc/deviceInfo"

        /* 电视背光灯 */
        const val PATH_COLORTV_DEVICE_INFO = "colorTV/deviceInfo"
        const val PATH_COLORTV_CONTROL = "colorTV/control"
        const val PATH_COLORTV_PREPARATION = "colorTV/Preparation"
        const val PATH_COLORTV_INSTALL_DIRECTION = "colorTV/LightInstallDirection"
        const val PATH_COLORTV_INSTALLATION_GUIDE = "colorTV/InstallationGuide"
        const val PATH_COLORTV_CALIBRATION_PREP = "colorTV/CalibrationPrep"
        const val PATH_COLORTV_CALIBRATION = "colorTV/Calibration"
        const val PATH_COLORTV_SEGMENT = "colorTV/segment"
        const val PATH_COLORTV_COLLECTION = "colorTV/collection"

        /**
         * The line2, p01b and p02b routes also live under the oneline host, with the model as a
         * prefix of the page path.
         */
        const val PATH_LINE2_DEVICE_INFO = "oneline/line2_deviceInfo"
        const val PATH_LINE2_CONTROL = "oneline/line2_control"

        const val PATH_ONELINE_P01B_DEVICE_INFO = "oneline/p01b_deviceInfo"
        const val PATH_ONELINE_P01B_CONTROL = "oneline/p01b_control"

        const val PATH_ONELINE_P02B_DEVICE_INFO = "oneline/p02b_deviceInfo"

        /* 灯泡 */
        const val PATH_BULB_CONTROL = "bulb/control"

        const val PATH_ONELINE_CONTROL = "oneline/control"

        /* 单品分享 */
        const val PATH_SHARED_CONTACT = "share/sharedContact"
        const val PATH_SHARE_DEVICE_MANAGE = "share/shareDeviceManage"
        const val PATH_SHARE_INPUT = "share/shareInput"
        const val PATH_SHARE_CONFIRM = "share/shareConfirm"

        /**
         * Curtain routes mix camelCase and underscored page paths. Each is used verbatim as the
         * hostAndPath string.
         */
        const val PATH_CURTAINS_MAIN = "curtains/curtainsMain";
        const val PATH_CURTAINS_RGB_SET = "curtains/rgbSet";
        const val PATH_CURTAINS_DIY = "curtains/curtainsDiy";
        const val PATH_CURTAINS_DIY_ANIM = "curtains/curtainsDiyAnim";
        const val PATH_CURTAINS_DIY_LIST = "curtains/curtainsDiyList";
        const val PATH_CURTAINS_DEVICE_INFO = "curtains/curtainsDeviceInfo";
        const val PATH_GIF_FRAME = "curtains/gifFrame";
        const val PATH_CURTAINS_MODE = "curtains/curtains_mode";
        const val PATH_CURTAINS_TIME = "curtains/curtains_time";
        const val PATH_CURTAINS_COLOR = "curtains/curtains_color";
        const val PATH_CURTAINS_MELODY = "curtains/curtains_melody";
        const val PATH_CURTAINS_TEXT = "curtains/curtainsText";
        const val PATH_CURTAINS_TEXT_EDIT = "curtains/curtainsTextEdit";
        const val PATH_CURTAINS_RHYTHM2 = "curtains/curtainsRhythm2";

        /* 分组 */
        const val PATH_GROUP_SAME_MODEL = "group/sameModel"
        const val PATH_GROUP_CONTROL = "group/common_control"
        const val PATH_GROUP_DEVICE_MANAGE = "group/device_manage"
        const val PATH_GROUP_CURTAIN = "group/curtain";
        const val PATH_GROUP_CURTAIN_SETTING = "group/groupCurtainSetting";
        const val PATH_GROUP_SAME_CURTAIN_SETTING = "group/sameGroupCurtainSetting";
        const val PATH_GROUP_CURTAIN_DEVICE_MANAGE = "group/curtainDeviceManage";
        const val PATH_GROUP_CURTAIN_DEVICE_SORT = "group/curtainDeviceSort";

        /**
         * Its host segment equals MODULE_CROP.
         */
        const val PATH_CROP_PAGE = "crop/cropPage"
        /* HELP */
        const val PATH_HELP_CENTER = "help/center"
        /**
         * The page path is spelled seach, and that spelling is what reaches hostAndPath.
         */
        const val PATH_HELP_SEACH = "help/seach"
        const val PATH_HELP_DESCRIPTION = "help/description"
        const val PATH_HELP_ALEXA_GOOGLE = "help/AlexaGoogle"

        /* web */
        const val PATH_WEB = "web/webPage";
        const val PATH_WEB_VIEW = "web/webViewPage";

        /* 自动化 */
        const val PATH_EDIT_AUTOMATIC = "automatic/editAutomatic";
        const val PATH_ONE_KEY_EXECUTION_LIST = "automatic/oneKeyExecutionList";
        const val PATH_SELECT_DEVICE = "automatic/selectDevice";
        const val PATH_ADD_AUTOMATIC_SCENE = "automatic/addAutomaticScene";
        const val PATH_MULTI_SELECT_WIFI_DEVICE = "automatic/multiSelectWifiDevice";
        const val PATH_DEVICE_ACTION = "automatic/deviceAction";
        const val PATH_AUTOMATIC_EDIT_MORNING_NIGHT = "automatic/editMorningNight";

        /**
         * Renaming the Java getter to sharedInstance keeps it from clashing with the getInstance()
         * function declared above. Both would otherwise compile to the same JVM name. SYNCHRONIZED
         * lets only one thread run the initializer, so concurrent first calls get the same object.
         */
        @get:JvmName("sharedInstance")
        val instance: RouterUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RouterUtil()
        }
    }

    /**
     * Starts the route from no caller context, passing only the path. forward() fires the request
     * without returning a handle.
     */
    fun routerActivity(path: String) {
        Router.with()
            .hostAndPath(path)
            .forward()
    }

    /**
     * Builds the request in the order path, extras, request code, then start. The bundle's entries
     * become the target's extras, and requestCode ties any result the started page sends back to
     * the given Context under that code.
     */
    fun routerActivityForResult(context: Context, path: String, requestCode: Int, bundle: Bundle) {
        Router.with(context)
            .hostAndPath(path)
            .putAll(bundle)
            .requestCode(requestCode)
            .forward()
    }

    /**
     * Same as the path-only call, but the given Context is the starting point of the navigation.
     */
    fun routerActivity(context: Context, path: String) {
        Router.with(context)
            .hostAndPath(path)
            .forward()
    }

    /**
     * The Fragment is the starting point, so the request is tied to that fragment rather than to a
     * bare Context.
     */
    fun routerActivity(fragment: Fragment, path: String) {
        Router.with(fragment)
            .hostAndPath(path)
            .forward()
    }

    /**
     * Has no caller context, like the path-only call, but adds all entries of the bundle to the
     * request before forwarding.
     */
    fun routerActivity(path: String, bundle: Bundle) {
        Router.with()
            .hostAndPath(path)
            .putAll(bundle)
            .forward()
    }

    /**
     * The same as the bundle-taking result call, minus the extras, so the target receives no
     * arguments from here. The requestCode still identifies the result.
     */
    fun routerActivityForResult(context: Context, path: String, requestCode: Int) {
        Router.with(context)
            .hostAndPath(path)
            .requestCode(requestCode)
            .forward()
    }

    /**
     * Context-based start that also passes the bundle's entries to the target.
     */
    fun routerActivity(context: Context, path: String, bundle: Bundle) {
        Router.with(context)
            .hostAndPath(path)
            .putAll(bundle)
            .forward()
    }

    /**
     * Fragment-based start with the bundle's entries as extras. It sets no request code.
     */
    fun routerActivity(fragment: Fragment, path: String, bundle: Bundle) {
        Router.with(fragment)
            .hostAndPath(path)
            .putAll(bundle)
            .forward()
    }

    /**
     * Uses navigate() instead of forward(). The value navigate() returns is dropped, and the
     * CheckResult suppression silences the lint warning for that. Either action may be null, and
     * both are handed to the builder's beforeAction and afterAction hooks unchanged.
     */
    @SuppressLint("CheckResult")
    fun routerActivityWithAction(path: String, beforeAction: Action?, afterAction: Action?) {
        Router.with()
            .hostAndPath(path)
            .beforeAction(beforeAction)
            .afterAction(afterAction)
            .navigate()
    }

    /**
     * The action variant with extras and no caller context. The bundle is attached before the
     * hooks are set, and the order of these builder calls does not change what is sent.
     */
    @SuppressLint("CheckResult")
    fun routerActivityWithAction(path: String, bundle: Bundle, beforeAction: Action?, afterAction: Action?) {
        Router.with()
            .hostAndPath(path)
            .putAll(bundle)
            .beforeAction(beforeAction)
            .afterAction(afterAction)
            .navigate()
    }

    /**
     * The action variant started from a Context, with no bundle.
     */
    @SuppressLint("CheckResult")
    fun routerActivityWithAction(context: Context, path: String, beforeAction: Action?, afterAction: Action?) {
        Router.with(context)
            .hostAndPath(path)
            .beforeAction(beforeAction)
            .afterAction(afterAction)
            .navigate()
    }

    /**
     * Combines a Context start, bundle extras and both hooks, and returns nothing to the caller,
     * like the other navigate() variants.
     */
    @SuppressLint("CheckResult")
    fun routerActivityWithAction(context: Context, path: String, bundle: Bundle, beforeAction: Action?, afterAction: Action?) {
        Router.with(context)
            .hostAndPath(path)
            .putAll(bundle)
            .beforeAction(beforeAction)
            .afterAction(afterAction)
            .navigate()
    }

    /**
     * Fragment counterpart of the call above. It has the same steps and the same dropped
     * navigate() result, with the fragment as the starting point.
     */
    @SuppressLint("CheckResult")
    fun routerActivityWithAction(fragment: Fragment, path: String, bundle: Bundle, beforeAction: Action?,
                                 afterAction: Action?) {
        Router.with(fragment)
            .hostAndPath(path)
            .putAll(bundle)
            .beforeAction(beforeAction)
            .afterAction(afterAction)
            .navigate()
    }
}

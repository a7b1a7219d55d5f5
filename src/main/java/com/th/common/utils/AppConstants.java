/*
 * Holds the app's shared string keys, message and event identifiers, request codes and timing
 * values as public static fields, so that the code which sends a value and the code which matches
 * it agree on one spelling. Most fields are compile-time constants, and the Java compiler copies
 * them into every class that reads them, so a changed value reaches a caller only after that
 * caller is recompiled as well. A few fields are not final. They act as process-wide mutable state
 * that any code can reassign and every reader then sees. The class has no methods; it only defines
 * values, grouped loosely by name prefix.
 */
package com.th.common.utils;

/**
 * Hides every compiler and IDE warning for the whole class body, including any warning a newly
 * added field would raise.
 */
@SuppressWarnings("all")
public class AppConstants {

    /**
     * These action values are matched by their full text, so a receiver that compares them with
     * equals tells add and edit apart. If two constants in this class were given the same value,
     * one handler would catch both.
     */
    public static final String actionCommonGroupAdd = "ACTION_COMMON_GROUP_ADD";

    public static final String actionCommonGroupEdit = "ACTION_COMMON_GROUP_EDIT";

    public static final String actionSameModelGroupAdd = "ACTION_SAME_MODEL_GROUP_ADD";

    public static final String actionWifiGroupDelete = "ACTION_WIFI_GROUP_DELETE";

    public static final String appName = "Glowfield";

    public static final String blueEqui = "blueEqui";

    public static final String amazonUserId = "amazonUserId";

    /**
     * The value ends in an underscore, unlike the plain keys around it, so it reads as a prefix.
     * Any key built by appending text to it keeps that separator, and two different suffixes yield
     * two separate keys.
     */
    public static final String cameraModuleVersion = "CameraModuleVersion_";

    /**
     * The three channel values differ only after the shared CHANNEL_ text. Comparing with
     * startsWith("CHANNEL_") would match all three, while equals tells them apart.
     */
    public static final String channelFlurry = "CHANNEL_FLURRY";

    public static final String channelHost = "CHANNEL_HOST";

    public static final String channelWebsocket = "CHANNEL_WEBSOCKET";

    public static final String classId = "classId";

    /**
     * These are string literals, which the JVM interns, so == happens to hold between two
     * references to the same constant. A string read back from storage or built at runtime is a
     * different object, so comparisons should use equals on the value.
     */
    public static final String connectStart = "CONNECT_START";

    public static final String connectSuccess = "CONNECT_SUCCESS";

    public static final String connectionFail = "CONNECTION_FAIL";

    public static final String diyCoverType = "diyCoverType";

    public static final String emailCode = "emailCode";

    /**
     * The value is a compile-time constant that is inlined into each class that reads it. If it
     * changes, every such class has to be rebuilt, or old and new classes will hold different
     * prefixes.
     */
    public static final String encryptKeyPrefix = "KEY_PREFIX_PLACEHOLDER";

    public static final String failDeviceInfo = "failDeviceInfo";

    /**
     * This is another underscore-ended prefix, like cameraModuleVersion. The full key is this text
     * plus whatever is appended, so a lookup must add the same suffix that was used when the key
     * was written.
     */
    public static final String firmwareVersion = "firmwareVersion_";

    public static final String fromNotice = "fromNotice";

    /**
     * The start and end values form a pair that differ only in their last word, so a listener that
     * handles both must branch on the full value.
     */
    public static final String httpStart = "HTTP_START";

    public static final String httpEnd = "HTTP_END";

    /**
     * Upper-case underscore values such as this one sit beside camelCase values like token below.
     * String keys are case-sensitive, so each must be used exactly as spelled here.
     */
    public static final String invalidToken = "INVALID_TOKEN";

    public static final String isChildPathQcControl = "IS_CHILD_PATH_QC_CONTROL";

    public static final String loginSuccess = "LOGIN_SUCCESS";

    public static final String maxPixel = "maxPixel";

    public static final String noticeId = "noticeId";

    public static final String pickWifi = "pickWifi";

    public static final String serializable = "serializable";

    /**
     * In this sf group, this value is upper-case with underscores while the next two are
     * camelCase. The name prefix does not predict the value's form, so copy the value itself and
     * do not rebuild it from the name.
     */
    public static final String sfAutoConnectBleTip = "SF_AUTO_CONNECT_BLE_TIP";

    public static final String sfCloseOnceFindNewDevice = "sfCloseOnceFindNewDevice";

    public static final String sfLocationCountryCode = "sfLocationCountryCode";

    public static final String shakeSuccess = "SHAKE_SUCCESS";

    public static final String sendCodeSuccess = "SEND_CODE_SUCCESS";

    public static final String signOutSetPwd = "signOutSetPwd";

    public static final String signOut = "SIGN_OUT";

    public static final String startWifiConfig = "startWifiConfig";

    public static final String token = "token";

    public static final String webUrl = "webUrl";


    public static final String wifiName = "wifiName";

    public static final String wifiPwd = "wifiPwd";

    /**
     * The text is in the custom ID form that java.util.TimeZone.getTimeZone parses: sign, hours
     * and minutes, giving an offset of zero. TimeZone.getTimeZone returns GMT for an ID it cannot
     * parse, so a garbled edit here would go unnoticed because the result is still zero offset.
     */
    public static final String GMT_ZERO_OFFSET = "GMT+00:00";

    public static final String sfEnableShowFindNewDevice = "sfEnableShowFindNewDevice";


    /**
     * From here on, msg-prefixed values are upper-case with underscores and start with MSG_, which
     * keeps them apart from the camelCase extra keys above as long as new entries follow the same
     * form.
     */
    public static final String msgEditGroupName = "MSG_EDIT_GROUP_NAME";

    public static final String msgDisconnected = "MSG_DISCONNECTED";

    /**
     * These two differ only by the UN in UNAVAILABLE. A contains("AVAILABLE") test matches both,
     * so dispatch must use equals.
     */
    public static final String msgEventNetAvailable = "MSG_EVENT_NET_AVAILABLE";
    public static final String msgEventNetUnavailable = "MSG_EVENT_NET_UNAVAILABLE";

    public static final String msgEventSyncDevice = "MSG_EVENT_SYNC_DEVICE";

    public static final String msgEventBackCntEnd = "MSG_EVENT_BACK_CNT_END";

    public static final String msgEventSetSubMode = "MSG_EVENT_SET_SUB_MODE";

    public static final String msgEventNeedFinish = "MSG_EVENT_NEED_FINISH";

    public static final String msgDismissLoading = "MSG_DISMISS_LOADING";

    public static final String msgShowLoading = "MSG_SHOW_LOADING";

    public static final String msgEventSyncAlexaDevState = "MSG_EVENT_SYNC_ALEXA_DEV_STATE";

    public static final String msgWebsocketSignOut = "MSG_WEBSOCKET_SIGN_OUT";

    public static final String msgInitWifiLoadingDialog = "MSG_INIT_WIFI_LOADING_DIALOG";

    public static final String msgOtaComplete = "MSG_OTA_COMPLETE";

    public static final String msgCameraModuleVersion = "MSG_CAMERA_MODULE_VERSION";

    public static final String msgHardwareOtaComplete = "MSG_HARDWARE_OTA_COMPLETE";

    public static final String msgCheckOtaUpdate = "MSG_CHECK_OTA_UPDATE";

    public static final String msgCheckOnlySupportBle = "MSG_CHECK_ONLY_SUPPORT_BLE";

    public static final String msgEventLightOn = "MSG_EVENT_LIGHT_ON";
    public static final String msgEventLightOff = "MSG_EVENT_LIGHT_OFF";

    public static final String msgEventSubscribeFail = "MSG_EVENT_SUBSCRIBE_FAIL";

    /**
     * The wifi OTA values share the MSG_EVENT_WIFI_OTA_ prefix and differ only in the final word.
     * A prefix test would group all four, so it can tell that an event is OTA-related but not
     * which one.
     */
    public static final String msgEventWifiOtaStart = "MSG_EVENT_WIFI_OTA_START";
    public static final String msgEventWifiOtaProgress = "MSG_EVENT_WIFI_OTA_PROGRESS";
    public static final String msgEventWifiOtaEnd = "MSG_EVENT_WIFI_OTA_END";
    public static final String msgEventWifiOtaFail = "MSG_EVENT_WIFI_OTA_FAIL";
    public static final String msgEventWifiOffline = "MSG_EVENT_WIFI_OFFLINE";
    public static final String msgEventWifiOnline = "MSG_EVENT_WIFI_ONLINE";

    public static final String msgEstablishSuccess = "MSG_ESTABLISH_SUCCESS";

    /**
     * The second value adds NO_ after MSG_, so matching by
     * endsWith("NEW_HARDWARE_FIRMWARE_VERSION") would accept both. Only equals separates the found
     * and not-found cases.
     */
    public static final String msgNewHardwareFirmwareVersion = "MSG_NEW_HARDWARE_FIRMWARE_VERSION";
    public static final String msgNoNewHardwareFirmwareVersion = "MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION";

    public static final String msgRefreshWifiState = "MSG_REFRESH_WIFI_STATE";
    public static final String msgUpdateModeState = "MSG_UPDATE_MODE_STATE";
    public static final String msgWifiStateEnabled = "MSG_WIFI_STATE_ENABLED";
    public static final String msgWifiStateDisabled = "MSG_WIFI_STATE_DISABLED";
    public static final String msgLoginFinish = "MSG_LOGIN_FINISH";

    public static final String msgEventWebsocketOpen = "MSG_EVENT_WEBSOCKET_OPEN";
    public static final String msgEventSameModelGroupEdited = "MSG_EVENT_SAME_MODEL_GROUP_EDITED";

    /**
     * The wss scheme means WebSocket over TLS. Because this is a final constant, a different
     * endpoint per build needs a rebuild of every class that reads it.
     */
    public static final String cloudWebSocketUrl = "wss://cloud.glowfield.example/iot";
    /**
     * The value ends with a slash, so a relative path appended to it needs no leading slash. A
     * leading slash on the appended path would produce a double slash in plain string
     * concatenation.
     */
    public static final String cloudBaseUrl = "https://cloud.glowfield.example/";
public static final String cloudAppKey = "APP_KEY_PLACEHOLDER";

    /**
     * The event-prefixed identifiers start here. Each is matched on its full value, so renaming a
     * field is harmless, but editing a value breaks any sender or receiver compiled against the
     * old text.
     */
    public static final String eventRegister = "EVENT_REGISTER";
    public static final String eventCancelGoogleAuth = "EVENT_CANCEL_GOOGLE_AUTH";
    public static final String eventGetRollingCode = "EVENT_GET_ROLLING_CODE";
    public static final String eventResultGoogleAuth = "EVENT_RESULT_GOOGLE_AUTH";
    public static final String eventCheckAccount = "EVENT_CHECK_ACCOUNT";
    public static final String eventRegisterEmail = "EVENT_REGISTER_EMAIL";
    public static final String eventForgetPwdCheckCode = "EVENT_FORGET_PWD_CHECK_CODE";
    public static final String eventForgetPwdSendCodeSuccess = "EVENT_FORGET_PWD_SEND_CODE_SUCCESS";
    public static final String eventForgetPwdResetEnd = "EVENT_FORGET_PWD_RESET_END";
    public static final String eventWifiGroupId = "EVENT_WIFI_GROUP_ID";
    public static final String eventWifiState = "EVENT_WIFI_STATE";
    /**
     * The value is spelled differently from the field name. Code that matches it must use the
     * value exactly as written here, not a spelling guessed from the field name.
     */
    public static final String eventWifiDeviceSuccess = "EVENT_WIFI_DEIVCE_SUCCESS";
    public static final String eventWifiCertificateState = "EVENT_WIFI_CERTIFICATE_STATE";
    public static final String eventWifiCertSuccess = "EVENT_WIFI_CERT_SUCCESS";
    public static final String eventWifiScanToFrequent = "EVENT_WIFI_SCAN_TO_FREQUENT";
    public static final String eventPushSystemMsg = "EVENT_PUSH_SYSTEM_MSG";
    public static final String eventWifiName = "EVENT_WIFI_NAME";
    public static final String eventWifiPwd = "EVENT_WIFI_PWD";
    public static final String eventAppUpdate = "EVENT_APP_UPDATE";
    public static final String eventNetStateChange = "EVENT_NET_STATE_CHANGE";
    public static final String eventBleStateException = "EVENT_BLE_STATE_EXCEPTION";
    public static final String eventWifiConfigState = "EVENT_WIFI_CONFIG_STATE";
    public static final String eventFailSwitchWifi = "EVENT_FAIL_SWITCH_WIFI";
    public static final String eventWifiConfigFailDesc = "EVENT_WIFI_CONFIG_FAIL_DESC";
    public static final String eventRetryConfig = "EVENT_RETRY_CONFIG";
    public static final String eventUploadDifference = "EVENT_UPLOAD_DIFFERENCE";
    public static final String eventEditName = "EVENT_EDIT_NAME";
    public static final String eventDeviceLongClick = "EVENT_DEVICE_LONG_CLICK";
    public static final String eventCloseDeviceBle = "EVENT_CLOSE_DEVICE_BLE";
    public static final String eventCancelDeviceLongClick = "EVENT_CANCEL_DEVICE_LONG_CLICK";
    public static final String eventDeviceSelectAll = "EVENT_DEVICE_SELECT_ALL";
    public static final String eventUpdateSelectNum = "EVENT_UPDATE_SELECT_NUM";
    public static final String eventLongClickDeleteDevice = "EVENT_LONG_CLICK_DELETE_DEVICE";
    public static final String eventRefreshGroupDevice = "EVENT_REFRESH_GROUP_DEVICE";
    public static final String eventRefreshGroupList = "EVENT_REFRESH_GROUP_LIST";
    public static final String eventCancelBleConnect = "EVENT_CANCEL_BLE_CONNECT";
    public static final String eventLongClickEditName = "EVENT_LONG_CLICK_EDIT_NAME";
    public static final String eventWifiBindUser = "EVENT_WIFI_BIND_USER";
    public static final String eventWifiChangeBind = "EVENT_WIFI_CHANGE_BIND";
    public static final String eventWifiCheckSubscribe = "EVENT_WIFI_CHECK_SUBSCRIBE";
    public static final String eventWifiScanFail = "EVENT_WIFI_SCAN_FAIL";
    public static final String eventStartCommunicationQuality = "EVENT_START_COMMUNICATION_QUALITY";
    public static final String eventStopCommunicationQuality = "EVENT_STOP_COMMUNICATION_QUALITY";
    public static final String eventReadMsg = "EVENT_READ_MSG";
    public static final String eventHomeBanner = "EVENT_HOME_BANNER";
    public static final String eventSocketConfigState = "EVENT_SOCKET_CONFIG_STATE";
    public static final String eventSocketBleAuthCode = "EVENT_SOCKET_BLE_AUTH_CODE";
    /**
     * These two values differ only in the digits 01 and 03, and both end with the same text as
     * eventSocketBleAuthCode. A suffix test for BLE_AUTH_CODE matches all three, so they must be
     * told apart by equals.
     */
    public static final String eventSocket01BleAuthCode = "EVENT_SOCKET_01_BLE_AUTH_CODE";
    public static final String eventSocket03BleAuthCode = "EVENT_SOCKET_03_BLE_AUTH_CODE";
    public static final String eventEditSegmentName = "EVENT_EDIT_SEGMENT_NAME";
    public static final String eventChangeSegmentName = "EVENT_CHANGE_SEGMENT_NAME";
    public static final String eventStartRecord = "EVENT_START_RECORD";
    public static final String eventStopRecord = "EVENT_STOP_RECORD";
    public static final String eventSendSegment = "EVENT_SEND_SEGMENT";
    public static final String eventHumidityState = "EVENT_HUMIDITY_STATE";
    public static final String eventSetVacationMode = "EVENT_SET_VACATION_MODE";
    public static final String eventReadVacationMode = "EVENT_READ_VACATION_MODE";
    public static final String eventSetSunriseSunset = "EVENT_SET_SUNRISE_SUNSET";
    public static final String eventReadSunriseSunset = "EVENT_READ_SUNRISE_SUNSET";
    /**
     * As with eventWifiDeviceSuccess, the value and the field name are spelled differently. The
     * value is what gets compared at runtime, so keep it unchanged unless every sender and
     * receiver changes with it.
     */
    public static final String eventSetBindResult = "EVENT_SET_BNIND_RESULT";
    public static final String eventPushDeleteDevice = "EVENT_PUSH_DELETE_DEVICE";
    public static final String eventPushOnOff = "EVENT_PUSH_ON_OFF";
    public static final String eventPushOnlineOffline = "EVENT_PUSH_ONLINE_OFFLINE";
    public static final String eventUpdateDeviceListOnOff = "EVENT_UPDATE_DEVICE_LIST_ON_OFF";
    public static final String eventPushCancelShare = "EVENT_PUSH_CANCEL_SHARE";
    public static final String eventPushDismissMsgTip = "EVENT_PUSH_DISMISS_MSG_TIP";
    public static final String eventBackToSetWifi = "EVENT_BACK_TO_SET_WIFI";
    public static final String eventSkipConfigNet = "EVENT_SKIP_CONFIG_NET";
    public static final String eventRetryConfigNet = "EVENT_RETRY_CONFIG_NET";
    public static final String eventBackToWifiList = "EVENT_BACK_TO_WIFI_LIST";
    public static final String eventCropImg = "EVENT_CROP_IMG";
    public static final String eventCropBmp = "EVENT_CROP_BMP";
    public static final String eventBleDataReply = "EVENT_BLE_DATA_REPLY";
    public static final String eventFinishByBleReply = "EVENT_FINISH_BY_BLE_REPLY";
    public static final String eventFinishAndDisconnected = "EVENT_FINISH_AND_DISCONNECTED";
    public static final String eventFirstHandShake = "EVENT_FIRST_HAND_SHAKE";
    public static final String eventAuthCodeShakeHandsFail = "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL";
    public static final String eventHcYhAction = "EVENT_HC_YH_ACTION";
    public static final String eventHcYhAudioEnable = "EVENT_HC_YH_AUDIO_ENABLE";
    public static final String eventSplicingStartPlay = "EVENT_SPLICING_START_PLAY";
    public static final String eventSelectCoverPath = "EVENT_SELECT_COVER_PATH";
    public static final String eventSyncSplicingTime = "EVENT_SYNC_SPLICING_TIME";
    public static final String eventReceiveSsidInfo = "EVENT_RECEIVE_SSID_INFO";
    public static final String eventEndReceiveSsid = "EVENT_END_RECEIVE_SSID";
    public static final String eventReadLog = "EVENT_READ_LOG";
    public static final String eventHasHumiture = "EVENT_HAS_HUMITURE";
    public static final String eventWarningViewShowHeight = "EVENT_WARNING_VIEW_SHOW_HEIGHT";
    public static final String eventShowHumitureWarning = "EVENT_SHOW_HUMITURE_WARNING";
    public static final String eventExportDataResendEmail = "EVENT_EXPORT_DATA_RESEND_EMAIL";
    public static final String eventExportDataSuccess = "EVENT_EXPORT_DATA_SUCCESS";
    public static final String eventVerifyExportEmailTrue = "EVENT_VERIFY_EXPORT_EMAIL_TRUE";
    public static final String eventUpdateSelectQcDiy = "EVENT_UPDATE_SELECT_QC_DIY";
    public static final String eventDeleteQcDiy = "EVENT_DELETE_QC_DIY";
    public static final String eventQcDiyId = "EVENT_QC_DIY_ID";
    public static final String eventQcDiyName = "EVENT_QC_DIY_NAME";
    /**
     * The value of helpVoItemEntityList begins with the whole value of helpVoItemEntity. A
     * startsWith("HelpVoItemEntity") test matches both keys, so lookups must use the exact string.
     */
    public static final String helpVoItemEntityList = "HelpVoItemEntityList";
    public static final String helpVoItemEntity = "HelpVoItemEntity";
    public static final String helpPid = "helpPid";
    public static final String helpClass = "helpClass";
    public static final String name = "name";
    /**
     * This is another underscore-ended value, so it reads as a prefix for a key completed by a
     * suffix, as with cameraModuleVersion above.
     */
    public static final String flip_tag = "flipTag_";
    public static final String sfStartPixelNum = "sfStartPixelNum";
    public static final String sfMaxPixelNum = "sfMaxPixelNum";
    public static final String otaBean = "otaBean";
    public static final String checkOtaUpdateBean = "checkOtaUpdateBean";
    public static final String light_type = "lighttype";
    public static final String timing = "timing";
    public static final String automaticName = "automaticName";
    public static final String pwdType = "pwdType";
    public static final String isEmailPwd = "IS_EMAIL_PWD";
    public static final String account = "account";
    /**
     * The value mixes cases as codeUUid. String keys compare case-sensitively, so writing codeUuid
     * or codeUUID would miss anything stored under this key.
     */
    public static final String codeUuid = "codeUUid";
    public static final String patLightBean = "patLightBean";
    /**
     * The value of micPattern is this value with mic in front. A contains or endsWith check on
     * fattern would therefore match both keys.
     */
    public static final String pattern = "fattern";
    public static final String micPattern = "micfattern";
    public static final String equipName = "equipName";
    public static final String equipMac = "equipMac";
    public static final String equipmentDeitName = "equipmentdeitname";
    public static final String directionPosition = "directionPosition";
    public static final String isStartPixel = "isStartPixel";
    public static final String isFireworks = "isFireworks";
    public static final String isQcBulbUiEnter = "isQCBulbUIEnter";
    public static final String isNewBulbUiEnter = "isNewBulbUIEnter";
    public static final String notifyFail = "NOTIFY_FAIL";
    public static final String checkNotify = "checkNotify";

    public static final String delectEquip = "delectequip";
    public static final String delectGroupQuip = "delectegroupquip";

    /**
     * This value ends in an underscore like the other prefix keys, so a complete key needs a
     * suffix appended before it is used for storage.
     */
    public static final String sfP048PixelConfirm = "sfP048PixelConfirm_";
    public static final String sfIsMallStatistics = "sfIsMallStatistics";
    /**
     * The value is spelled differently from the field name, and it is this exact text that gets
     * stored and compared.
     */
    public static final String isReturnMallHomepage = "isRrturnMallHomepage";
    public static final String msgWebMallGoHome = "MSG_WEB_MALL_GO_HOME";
    public static final String msgWebMallGoHomeUrl = "MSG_WEB_MALL_GO_HOME_URL";
    public static final String msgGoUserFragment = "MSG_GO_USER_FRAGMENT";

    public static final String spKeyAudioEnable = "SP_KEY_AUDIO_ENABLE";
    public static final String spKeyAudioTips = "SP_KEY_AUDIO_TIPS";
    /**
     * Both the rise and the boom keys are numbered 1 to 5 with no 0 entry. Any code that maps a
     * zero-based index onto them has to add one, for example index 0 to KEY_FIRE_AUDIO_RISE_1 and
     * index 4 to KEY_FIRE_AUDIO_RISE_5.
     */
    public static final String keyFireAudioRise1 = "KEY_FIRE_AUDIO_RISE_1";
    public static final String keyFireAudioRise2 = "KEY_FIRE_AUDIO_RISE_2";
    public static final String keyFireAudioRise3 = "KEY_FIRE_AUDIO_RISE_3";
    public static final String keyFireAudioRise4 = "KEY_FIRE_AUDIO_RISE_4";
    public static final String keyFireAudioRise5 = "KEY_FIRE_AUDIO_RISE_5";
    public static final String keyFireAudioBoom1 = "KEY_FIRE_AUDIO_BOOM_1";
    public static final String keyFireAudioBoom2 = "KEY_FIRE_AUDIO_BOOM_2";
    public static final String keyFireAudioBoom3 = "KEY_FIRE_AUDIO_BOOM_3";
    public static final String keyFireAudioBoom4 = "KEY_FIRE_AUDIO_BOOM_4";
    public static final String keyFireAudioBoom5 = "KEY_FIRE_AUDIO_BOOM_5";

    /**
     * Plain int constants are inlined into callers at compile time, just like the strings.
     */
    public static final int itemCount1 = 1;
    public static final int itemCount2 = 2;

    public static final String direction = "direction";
    public static final String modelClassId = "modelClassId";
    public static final String isSendAssistantDevice = "isSendAssistantDevice";
    public static final String startPixelNum = "startPixelNum";
    public static final String reconnection = "reconnection";

    /**
     * The three request codes are consecutive, 1000 to 1002, and do not overlap the 10001 and
     * 10002 custom codes further down, as long as those are not reassigned.
     */
    public static final int requestCodeFirst = 1000;
    public static final int requestCodeSecond = 1001;
    public static final int requestCodeThird = 1002;

    public static final String deviceConfig = "deviceConfig";
    public static final String firmwareVer = "firmwareVer";
    public static final String firstSegmentSaveTip = "firstSegmentSaveTip";
    public static final String changeTemperatureUnit = "CHANGE_TEMPERATURE_UNIT";
    public static final String tempIsC = "temptureIsC";//温湿度默认是否是摄氏度
    public static final String dataTime = "DataTime";
    public static final String bleOff = "BLE_OFF";
    public static final String bleOn = "BLE_ON";
    public static final String isTransitionAnim = "isTransitionAnim";
    public static final String micDirection = "micdirection";
    public static final String isStartActivity = "isStartActivity";

    public static final String noMyWifi = "noMyWifi";

    public static final String nameType = "nametype";
    public static final String position = "position";
    public static final String type = "type";
    public static final String id = "id";
    public static final String secondsType = "secondstype";
    public static final String noticeClickEquip = "equip";

    public static final String completeAccount="completeAccount";

    public static final String eventChangeHcGlobalBrightness="EVENT_CHANGE_HC_GLOBAL_BRIGHTNESS";
    public static final String eventSendHcColorPageMode="EVENT_SEND_HC_COLOR_PAGE_MODE";

    public static final String eventSetLoopTask = "EVENT_SET_LOOP_TASK";
    public static final String eventReadLoopTask = "EVENT_READ_LOOP_TASK";

    public static final String eventTapRunAdd = "EVENT_TAP_RUN_ADD";
    public static final String eventTapRunUpdate = "EVENT_TAP_RUN_UPDATE";
    public static final String eventTapRunDelete = "EVENT_TAP_RUN_DELETE";
    public static final String eventTapRunSyncList = "EVENT_TAP_RUN_SYNC_LIST";

    public static final String eventChangeName = "EVENT_CHANGE_NAME";
    public static final String cancelEditName = "CANCEL_EDIT_NAME";
    public static final String changeLocale="CHANGE_LOCALE";

    public static final String firstUseWifiDevice="firstUseWifiDevice";

    public static final String isGoogleHelp = "isGoogleHelp";
    public static final String enterBulbUi = "EnterBulbUI";


    /**
     * The product is computed in int arithmetic and then widened to long. For example, 1000 * 60 =
     * 60000, and the largest product in this group, 1000 * 60 * 5 = 300000, is well inside int
     * range. A span whose product passed 2147483647 would overflow before widening, so it would
     * need a long operand such as 1000L.
     */
    public static final long oneMinuteMillis = 1000 * 60;
    public static final long fiveSecondsMillis = 1000 * 5;
    /**
     * 1000 * 60 * 5 = 300000 ms, which is five times oneMinuteMillis. The other spans work the
     * same way: 5000, 30000, 10000 and 20000 ms.
     */
    public static final long fiveMinutesMillis = 1000 * 60 * 5;
    public static final long thirtySecondsMillis = 1000 * 30;
    public static final long tenSecondsMillis = 1000 * 10;
    public static final long twentySecondsMillis = 1000 * 20;
    /**
     * A final int, so any array or list sized from it in another class gets 25 fixed in at compile
     * time.
     */
    public static final int maxItemCount = 25;

    /** on-screen y of the control page's tab bar, set by the hc and tvcolor main pages */
    public static int unusedCounter;
    /**
     * This is an int, unlike the long spans above. When it is added to a long it widens
     * automatically, so 250 stays 250.
     */
    public static final int maxDelayMillis = 250;
    public static final int oneValue = 1;
    public static final int twoValue = 2;
    public static final int threeValue = 3;
    public static final int sixteenValue = 16;

    /**
     * This is a complete https address with no trailing slash. It names a single resource rather
     * than a base for joining paths, unlike cloudBaseUrl.
     */
    public static final String qrCodeUrl = "https://app.glowfield.example/app/QRcode";
    /**
     * This is a Google Play listing address. Its query carries an app id parameter and a language
     * parameter, and editing either one changes the page that the address points to.
     */
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.glowfield&hl=en";
    public static final String eventDeviceWifiName = "EVENT_DEVICE_WIFI_NAME";
    public static final String eventDeviceWifiPwd = "EVENT_DEVICE_WIFI_PWD";
    /**
     * Timeout and done share the EVENT_MULTI_ADD_TASK_ prefix in the next two values, while this
     * single-config timeout has its own prefix. Each one must still be matched in full.
     */
    public static final String eventSingleConfigNetTimeout = "EVENT_SINGLE_CONFIG_NET_TIMEOUT";
    public static final String eventMultiAddTaskDone = "EVENT_MULTI_ADD_TASK_DONE";
    public static final String eventMultiAddTaskTimeout = "EVENT_MULTI_ADD_TASK_TIMEOUT";

    public static final String showLocalData = "showLocalData";
    public static final String fromGuidePage = "fromGuidePage";
    public static final String fromBleConnectPage = "fromBleConnectPage";
    public static final String firstActivePopupVideo = "FirstActivePopupVideo";
    public static final String eventShareFinish = "EVENT_SHARE_FINISH";

    public static final String lightNum="lightnum";
    public static final String eventCurtainRhythmChange = "EVENT_CURTAIN_RHYTHM_CHANGE";
    public static final String eventSplicingSendBroadcast = "EVENT_SPLICING_SEND_BROADCAST";


    /**
     * The two thresholds are not final, so any code can reassign them at runtime and readers then
     * see the new value. Nothing here keeps them ordered. With the initial values, a reading of
     * -60 lies above the weak threshold of -65 but below the strong threshold of -50.
     */
    static public  int weakRssiThreshold = -65;
    static public  int strongRssiThreshold = -50;
    /**
     * Unlike the two thresholds above, this one is final and lies below both, at -85 compared with
     * -65 and -50. A reading of -90 falls under all three initial values.
     */
    static public final int weakSignalRssi = -85;

    /**
     * These two are not final, so they are read from the field at runtime rather than inlined.
     * Reassigning either one changes the key for every reader, and any data written under the old
     * text is then no longer matched.
     */
    public static String deviceMacs = "deviceMacs";
    public static String feedbackDeviceEvent = "EVENT_FEEDBACK_DEVICE";

    public static final String mainGroup="maingroup";
    /**
     * As a compile-time false constant, it lets javac leave code guarded by if
     * (AppConstants.debugEnabled) out of the bytecode of the reading classes. Switching it to true
     * only takes effect after those classes are recompiled.
     */
    public static final boolean debugEnabled = false;

    public static final String sameGroupMode="sameGroupMode";

    public static final String deitGroupName = "deitgroupname";
    public static final String deitName = "deitname";
    public static final String resetPwd = "RESET_PWD";
    public static final String groupDeviceWifiOffline = "GROUP_DEVICE_WIFI_OFFLINE";
    public static final String deleteDevice = "DELETE_DEVICE";
    public static final String deleteHumitureDevice = "DELETE_HUMITURE_DEVICE";
    public static final String deleteAccount = "DELETE_ACCOUNT";
    public static final String eventWifiReadCloudName = "EVENT_WIFI_READ_CLOUD_NAME";
    public static final String selectWifiDevice = "selectWifiDevice";
    public static final String sfSortDevice = "sfSortDevice";
    /**
     * The value's casing, mGroupname, differs from the field name. Keys compare case-sensitively,
     * so the value has to be used as written.
     */
    public static final String mGroupName = "mGroupname";
    public static final String eventSelectGifFrame = "EVENT_SELECT_GIF_FRAME";
    public static final String imgUri = "imgUri";
    public static final String supportScanSsid = "supportScanSSID";
    public static final String maxFrameNum = "maxFrameNum";
    public static final String eventAskUserDiyExit = "EVENT_ASK_USER_DIY_EXIT";
    public static final String stopMic = "stopMic";
    public static final String configFailCode = "configFailCode";
    /**
     * This is an underscore-ended prefix like sfP048PixelConfirm. A full key is formed by
     * appending a suffix to it.
     */
    public static final String sfCountDown = "sfCountDown_";
    public static final String lightColor = "lightcolor";
    public static final String blueType = "Bluetype";
    public static final String eventCurtainRhythmData = "EVENT_CURTAIN_RHYTHM_DATA";
    public static final String eventCurtainRhythmDiyImg = "EVENT_CURTAIN_RHYTHM_DIY_IMG";
    public static final String reconnectionScu = "reconnectionScu";
    public static final String readAlarm = "readAlarm";
    public static final String spFirstGuideMoveScale = "SP_FIRST_GUIDE_MOVE_SCALE";
    public static final String spFirstGuideFrame = "SP_FIRST_GUIDE_FRAME";
    public static final String eventAlexaBindSuccess = "EVENT_ALEXA_BIND_SUCCESS";
    public static final String eventAlexaBindFail = "EVENT_ALEXA_BIND_FAIL";
    public static final String establishJump = "establishJump";
    public static final String eventReadLogCount = "EVENT_READ_LOG_COUNT";
    public static final String commandValue = "commandValue";
    public static final String eventCurtainsDiyDone = "EVENT_CURTAINS_DIY_DONE";
    public static final String eventCurtainsEditTextDone = "EVENT_CURTAINS_EDIT_TEXT_DONE";
    public static final String eventTvColorStopRhythm = "EVENT_TVCOLOR_STOP_RHYTHM";
    public static final String eventTvColorSetBrightness = "EVENT_TVCOLOR_SET_BRIGHTNESS";
    public static final String fcmToken = "FCMToken";
    public static final String eventCollectChange = "EVENT_COLLECT_CHANGE";
    public static final String noCloudNameRead = "noCloudNameRead";
    public static final String eventNoCloudNameRead = "EVENT_NO_CLOUD_NAME_READ";
    /**
     * Both codes are mutable statics that start at 10001 and 10002. Nothing here stops them from
     * being reassigned to the same number, in which case two results could no longer be told apart
     * by code.
     */
    public static int customCodeFirst = 10001;
    public static int customCodeSecond = 10002;
    /**
     * The field starts at 0, the default for a static int. The class has no synchronization, and
     * ++ on a static int is not atomic, so code that changes it from several threads needs its own
     * locking.
     */
    public static int sharedCount;
    public static final String eventGoToHumitureControl = "EVENT_GO_TO_HUMITURE_CONTROL";
    public static final String eventPushHumitureTimezoneSet = "EVENT_PUSH_HUMITURE_TIMEZONE_SET";
    /**
     * The QC and HC counters differ only in those two letters. A key built from a variable part
     * has to produce exactly SF_QC_ or SF_HC_ to hit one of them.
     */
    public static final String sfQcDiyNameUsedNum = "SF_QC_DIY_NAME_USED_NUM";
    public static final String sfHcDiyNameUsedNum = "SF_HC_DIY_NAME_USED_NUM";
    public static final String eventLocationChange = "EVENT_LOCATION_CHANGE";
    public static final String cropOval = "cropOval";
    public static final String editDiy = "editdiy";
    public static final String msgEventCancelCert = "MSG_EVENT_CANCEL_CERT";
    public static final String eventAssistantMsg = "EVENT_ASSISTANT_MSG";
    public static final String eventAssistantNotReadMsg = "EVENT_ASSISTANT_NOT_READ_MSG";
    public static final String eventAssistantNoticeClick = "EVENT_ASSISTANT_NOTICE_CLICK";
    public static final String eventBatteryReminderState = "EVENT_BATTERY_REMINDER_STATE";
    public static final String patternPosition = "fatterPosition";
    public static final String codeType = "codeType";
    /**
     * NEW_FIRMWARE_VERSION ends with the whole of FIRMWARE_VERSION, so contains or endsWith on
     * FIRMWARE_VERSION matches both values. Use equals to keep the new-version and current-version
     * messages apart from each other and from FIRMWARE_NO_NEW_VERSION.
     */
    public static final String firmwareVersionMessage = "FIRMWARE_VERSION";
    public static final String newFirmwareVersion = "NEW_FIRMWARE_VERSION";
    public static final String firmwareNoNewVersion = "FIRMWARE_NO_NEW_VERSION";
    public static final String currentIndex = "currentIndex";
    public static final String eventAddDevEditDeviceName = "EVENT_ADDDEV_EDIT_DEVICE_NAME";
    public static final String eventNotifyDeviceConfigResult = "EVENT_NOTIFY_DEVICE_CONFIG_RESULT";
    public static final String eventCheckDiySelect = "EVENT_CHECK_DIY_SELECT";
    /**
     * The value ends in an underscore, so it serves as a prefix completed by an appended part,
     * with one key for each distinct suffix.
     */
    public static final String itemImageAnimation = "ITEM_IMAGE_ANIMATION_";
    public static final String eventNoticeClick = "EVENT_NOTICE_CLICK";
    public static final String eventRegisterCheckCode = "EVENT_REGISTER_CHECK_CODE";
    public static final String eventProgressMqtt = "EVENT_PROGRESS_MQTT";
    /**
     * The value is spelled differently from the field name. Senders and receivers agree only if
     * both use this constant rather than a literal typed from the name.
     */
    public static final String eventSplashCreated = "EVENT_SPLASH_CREATEED";
    public static final String device = "device";
    public static final String hasCert = "hasCert";
    public static final String segmentName = "segmentName";
    public static final String eventPatLightSceneSave = "EVENT_PAT_LIGHT_SCENE_SAVE";
    public static final String eventPatLightSelectMode = "EVENT_PAT_LIGHT_SELECT_MODE";
    public static final String eventPatLightModeOther = "EVENT_PAT_LIGHT_MODE_OTHER";
    public static final String eventResendCodeLogin = "EVENT_RESEND_CODE_LOGIN";
    public static final String eventResendCodeForgetReset = "EVENT_RESEND_CODE_FORGET_RESET";
    public static final String eventResendCodeRegister = "EVENT_RESEND_CODE_REGISTER";
    public static final String sfFindNewDeviceAfterSync = "SF_FIND_NEW_DEVICE_AFTER_SYNC";
    /**
     * A camelCase key like the extra names above. As a final literal it is inlined into each
     * reader, so changing it means rebuilding those readers too.
     */
    public static final String jsBridge = "jsBridge";

}

/*
 * Sends every app analytics event to Firebase Analytics and exposes the per-area tracker objects.
 * Each send follows the same order: return quietly if no FirebaseApp is initialized, set the user
 * id to the logged-in account or an empty string, then log a SCREEN_VIEW event carrying the event
 * name and content as parameters. Any exception is caught and written to the log, so an analytics
 * failure never reaches the caller.
 */
package com.th.common.utils.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.th.common.CaiApplication
import com.th.common.utils.DeviceSessionManager
import com.xiaojinzi.component.support.LogUtil

object FirebaseUtils {

    /**
     * Kotlin callers read these directly (FirebaseUtils.HOME); Java callers use the getters below.
     */
    @JvmField val LOGIN = FirebaseLogin
    /**
     * Each of the thirteen tracker fields has a matching getter below that returns the same
     * object.
     */
    @JvmField val HOME = FirebaseHome
    @JvmField val SETUP = FirebaseSetup
    @JvmField val SEARCH = FirebaseSearch
    @JvmField val QC = FirebaseQC
    @JvmField val HC = FirebaseHC
    @JvmField val GROUP = FirebaseGroup
    @JvmField val AUTOMATIC = FirebaseAutomatic
    @JvmField val ONE_KEY = FirebaseOneKey
    @JvmField val OTA = FirebaseOTA
    @JvmField val SOCKET = FirebaseSocket
    @JvmField val BULB = FirebaseBulb
    @JvmField val HUMITURE = FirebaseHumiture

    fun track(eventName: String, content: String) {
        try {
            // An empty list means Firebase was not initialized in this process, so the method
            // returns before touching Firebase.analytics.
            val apps = FirebaseApp.getApps(CaiApplication.getInstance().baseContext)
            if (apps.isEmpty()) {
                return
            }
            // Reset to empty on every call, so the user id always matches the session state at the
            // moment of the event.
            var tx = ""
            if (DeviceSessionManager.getInstance().isUserLoggedIn) {
                tx = DeviceSessionManager.getInstance().user.account
            }
            // setUserId runs before logEvent so the event goes out under the current account.
            Firebase.analytics.setUserId(tx)

            // Custom events are not logged under their own Firebase event names. All of them share
            // SCREEN_VIEW, and ITEM_NAME tells them apart.
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.ITEM_NAME, eventName)
                param(FirebaseAnalytics.Param.CONTENT, content)
            }
        } catch (error: Exception) {
            // Only the exception message is logged, so the stack trace is lost and the event is
            // dropped.
            LogUtil.loge("track: ${error.message}")
        }
    }

    /**
     * Follows the same steps as the two-argument track, plus ITEM_ID holding the device pid, so
     * device events can be filtered per product.
     */
    fun track(pid: String, eventName: String, content: String) {
        try {
            val apps = FirebaseApp.getApps(CaiApplication.getInstance().baseContext)
            if (apps.isEmpty()) {
                return
            }
            var tx = ""
            if (DeviceSessionManager.getInstance().isUserLoggedIn) {
                tx = DeviceSessionManager.getInstance().user.account
            }
            Firebase.analytics.setUserId(tx)

            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.ITEM_ID, pid)
                param(FirebaseAnalytics.Param.ITEM_NAME, eventName)
                param(FirebaseAnalytics.Param.CONTENT, content)
            }
        } catch (error: Exception) {
            LogUtil.loge("track: ${error.message}")
        }
    }

    fun getAUTOMATIC(): FirebaseAutomatic {
        return AUTOMATIC
    }

    fun getBULB(): FirebaseBulb {
        return BULB
    }

    fun getGROUP(): FirebaseGroup {
        return GROUP
    }

    fun getHC(): FirebaseHC {
        return HC
    }

    fun getHOME(): FirebaseHome {
        return HOME
    }

    fun getHUMITURE(): FirebaseHumiture {
        return HUMITURE
    }

    fun getLOGIN(): FirebaseLogin {
        return LOGIN
    }

    fun getONE_KEY(): FirebaseOneKey {
        return ONE_KEY
    }

    fun getOTA(): FirebaseOTA {
        return OTA
    }

    fun getQC(): FirebaseQC {
        return QC
    }

    fun getSEARCH(): FirebaseSearch {
        return SEARCH
    }

    fun getSETUP(): FirebaseSetup {
        return SETUP
    }

    fun getSOCKET(): FirebaseSocket {
        return SOCKET
    }

    /**
     * Logs screen entries under SCREEN_NAME instead of ITEM_NAME, so they do not mix with the
     * named events above in the same parameter.
     */
    fun trackActivity(activityName: String) {
        try {
            val apps = FirebaseApp.getApps(CaiApplication.getInstance().baseContext)
            if (apps.isEmpty()) {
                return
            }
            var tx = ""
            if (DeviceSessionManager.getInstance().isUserLoggedIn) {
                tx = DeviceSessionManager.getInstance().user.account
            }
            Firebase.analytics.setUserId(tx)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, activityName)
            }
        } catch (error: Exception) {
            LogUtil.loge("trackActivity: ${error.message}")
        }
    }

}

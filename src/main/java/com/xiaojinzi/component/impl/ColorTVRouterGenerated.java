/*
 * Registers ten pages for the colour TV module. getHost returns "colorTV". initMap runs the
 * inherited initMap, reads the default scheme once from Component's config, and adds one
 * RouterBean per activity to routerBeanMap. Nine keys use host "colorTV", while the
 * HardwareOTAActivity key uses host "app". Each bean has an empty description and its own empty
 * interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.tvcolor.activity.CalibrationActivity;
import com.th.tvcolor.activity.CalibrationPrepActivity;
import com.th.tvcolor.activity.CollectionActivity;
import com.th.tvcolor.activity.HardwareOTAActivity;
import com.th.tvcolor.activity.InstallDirectionActivity;
import com.th.tvcolor.activity.InstallationGuideActivity;
import com.th.tvcolor.activity.PreparationActivity;
import com.th.tvcolor.activity.SegmentActivity;
import com.th.tvcolor.activity.TVColorInfoActivity;
import com.th.tvcolor.activity.TVColorMainActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@ComponentGeneratedAnno
@Keep
public final class ColorTVRouterGenerated extends ModuleRouterImpl {


    /**
     * Both this return value and the key literals below use the capital "TV" spelling of the host.
     */
    @Override
    public String getHost() {
        return "colorTV";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CollectionActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/collection", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(InstallDirectionActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // Paths in this method mix capitalised forms (LightInstallDirection, Calibration,
            // InstallationGuide, Preparation, CalibrationPrep) with lower-case ones (collection,
            // control, segment, deviceInfo); a caller has to build each string exactly as written.
            routerBeanMap.put(scheme + "://colorTV/LightInstallDirection", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(TVColorMainActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/control", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CalibrationActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/Calibration", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(InstallationGuideActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/InstallationGuide", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(PreparationActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/Preparation", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(CalibrationPrepActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // CalibrationPrep and Preparation lead to two different activities,
            // CalibrationPrepActivity and PreparationActivity.
            routerBeanMap.put(scheme + "://colorTV/CalibrationPrep", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(HardwareOTAActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // This key names host "app", not "colorTV", so HardwareOTAActivity gets an app-host
            // address even though this class registers it; it is distinct from app/ota, which
            // AppRouterGenerated maps to OTAActivity.
            routerBeanMap.put(scheme + "://app/hardwareOta", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SegmentActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/segment", bean);
        }

        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(TVColorInfoActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://colorTV/deviceInfo", bean);
        }
    }
}

// Stand-in for the XiaoJinZi Component router configuration (com.xiaojinzi.component.Config),
// which no registry serves; only what CaiApplication and the generated route tables call.
package com.xiaojinzi.component;

import android.app.Application;

public final class Config {

    private final Application application;
    private final String defaultScheme;

    private Config(Builder builder) {
        this.application = builder.application;
        this.defaultScheme = builder.defaultScheme;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public Application getApplication() {
        return application;
    }

    /** Scheme that begins every route key ("scheme://host/path"). */
    public String getDefaultScheme() {
        return defaultScheme;
    }

    public static final class Builder {
        private final Application application;
        private final String defaultScheme = "router";

        private Builder(Application application) {
            if (application == null) {
                throw new NullPointerException("application");
            }
            this.application = application;
        }

        public Config build() {
            return new Config(this);
        }
    }
}

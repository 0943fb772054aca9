// Stand-in for Google Play services' one-off GCM task (not on Maven Central): the service that
// runs it, its tag, and when its execution window opens (GcmNetworkManager starts it then).
package com.google.android.gms.gcm;

public class OneoffTask {

    final Class<? extends GcmTaskService> service;
    final String tag;
    final long windowStartSeconds;

    private OneoffTask(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.windowStartSeconds = builder.windowStartSeconds;
    }

    public static class Builder {

        private Class<? extends GcmTaskService> service;
        private String tag;
        private long windowStartSeconds;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * windowEndSeconds is ignored; Google's builder keeps it as the window's end.
         */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStartSeconds = windowStartSeconds;
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}

// Stand-in for Google Play services' GCM task scheduling (not on Maven Central): a task's tag.
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

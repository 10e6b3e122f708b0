package com.zennora.wififree.untils;

public class NotificationUtils {

    /**
     * The body is empty, so calling this changes nothing.
     */
    public void cancelAllNoti(){
    }
}

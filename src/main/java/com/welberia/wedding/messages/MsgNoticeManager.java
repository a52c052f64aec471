package com.welberia.wedding.messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the number of unread messages and tells the registered views when it changes.
 */
public class MsgNoticeManager {

    public interface MsgCallback {
        /**
         * hasUnread is true while any message is unread.
         */
        void onNoticeChanged(boolean hasUnread);
    }

    public static final MsgNoticeManager instance = new MsgNoticeManager();

    public final List<MsgCallback> callbacks = new ArrayList<>();
    public int totalUnread;

    public static MsgNoticeManager getInstance() {
        return instance;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
        for (MsgCallback callback : new ArrayList<>(callbacks)) {
            callback.onNoticeChanged(totalUnread > 0);
        }
    }

    public void addCallback(MsgCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(MsgCallback callback) {
        callbacks.remove(callback);
    }
}

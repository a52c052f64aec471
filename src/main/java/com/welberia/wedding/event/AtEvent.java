/*
 * Describes an @-mentioned user by nickname, userId and userType, and keeps up to three recently
 * mentioned users in shared preferences under the key LatelyAtUser as a Gson JSON list. saveLately
 * turns a list into JSON and hands it to mergeLately, which puts the new users first, appends the
 * stored ones, drops repeated userIds and writes the result back; loadLately reads that list.
 * Instances also cross Parcels, with writeToParcel and the Parcel constructor using the same field
 * order.
 */
package com.welberia.wedding.event;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welberia.wedding.util.SharedPrefenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AtEvent implements Parcelable, Serializable {

    public int userId;
    public int userType;
    public String nickname;

    public AtEvent(String nickname, int userId, int userType) {
        this.nickname = nickname;
        this.userId = userId;
        this.userType = userType;
    }

    /**
     * The list is passed to mergeLately as JSON, so the same merge rules apply to both entry
     * points.
     */
    public static void saveLately(Context context, List<AtEvent> atEvents) {
        Gson gson = new Gson();
        String events = gson.toJson(atEvents);
        mergeLately(context, events);
    }

    public static void mergeLately(Context context, String events) {
        Gson gson = new Gson();
        List<AtEvent> eventsList = new ArrayList<>();
        List<AtEvent> addList = new ArrayList<>();
        if (!StringUtils.isEmpty(events)) {
            List<AtEvent> parsed = gson.fromJson(events, new TypeToken<List<AtEvent>>() {
            }.getType());
            if (parsed != null && parsed.size() > 0) {
                eventsList.addAll(parsed);
            }
            // Reversing puts the last user in the given list first; for example new [A, B] with
            // stored [C, A, D] becomes [B, A, C, A, D], then [B, A, C, D] after removing repeats,
            // and [B, A, C] is stored.
            Collections.reverse(eventsList);
        }

        // Nothing stored yet reads as an empty list, so the first events are saved as well.
        String oldEvents = SharedPrefenceUtil.getStringPref(context, "LatelyAtUser", "[]");
        if (!StringUtils.isEmpty(oldEvents)) {
            eventsList.addAll(gson.fromJson(oldEvents, new TypeToken<List<AtEvent>>() {
            }.getType()));
            // keep the first occurrence of each user, then store at most three
            List<AtEvent> removeDuplication = new ArrayList<>();
            // Matches only on userId, so a later entry with the same id but a different nickname
            // is dropped.
            for (AtEvent atEvent : eventsList) {
                boolean hasRepeat = false;
                for (AtEvent atEvent1 : removeDuplication) {
                    if (atEvent.userId == atEvent1.userId) {
                        hasRepeat = true;
                    }
                }
                if (!hasRepeat) {
                    removeDuplication.add(atEvent);
                }
            }
            SharedPrefenceUtil.putStringPref(context, "LatelyAtUser", gson.toJson(removeDuplication.size() > 3 ? removeDuplication.subList(0, 3) : removeDuplication));
        } else {
            addList.addAll(eventsList);
        }
    }

    public static ArrayList<AtEvent> loadLately(Context context) {
        ArrayList<AtEvent> lately = new ArrayList<>();
        String oldEvents = SharedPrefenceUtil.getStringPref(context, "LatelyAtUser");
        // An empty or unset preference yields an empty list rather than being parsed.
        if (StringUtils.isEmpty(oldEvents)) return lately;
        Gson gson = new Gson();
        lately = gson.fromJson(oldEvents, new TypeToken<List<AtEvent>>() {
        }.getType());
        return lately;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nickname, userId, userType: the Parcel constructor must read in this same order.
        dest.writeString(this.nickname);
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
    }

    public AtEvent(Parcel in) {
        this.nickname = in.readString();
        this.userId = in.readInt();
        this.userType = in.readInt();
    }

    public static final Creator<AtEvent> CREATOR = new Creator<AtEvent>() {
        @Override
        public AtEvent createFromParcel(Parcel source) {
            return new AtEvent(source);
        }

        @Override
        public AtEvent[] newArray(int size) {
            return new AtEvent[size];
        }
    };
}

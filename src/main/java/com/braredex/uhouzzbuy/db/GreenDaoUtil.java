package com.braredex.uhouzzbuy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braredex.uhouzzbuy.ZZApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The local chat cache: users, rooms and groups in an SQLite database on the device, so that the
 * chat lists show names, avatars and unread counts without a server round trip.
 */
public class GreenDaoUtil {

    private static final String DB_NAME = "uhouzz_chat.db";
    private static final int DB_VERSION = 1;

    private static final String T_USER = "third_part_user";
    private static final String T_ROOM = "t_room";
    private static final String T_GROUP = "third_part_group";

    private static DbHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + T_USER + " (cust_id TEXT PRIMARY KEY, username TEXT, memoname TEXT,"
                    + " profile_img_url TEXT, uhouzz_identity_flag INTEGER, is_shut_up TEXT)");
            db.execSQL("CREATE TABLE " + T_ROOM + " (conversation_id TEXT PRIMARY KEY, unread_count INTEGER,"
                    + " is_delete INTEGER, update_time INTEGER)");
            db.execSQL("CREATE TABLE " + T_GROUP + " (conv_id TEXT PRIMARY KEY, group_id TEXT, name TEXT,"
                    + " profileimgurl TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new DbHelper(ZZApplication.getInstance());
        }
        return helper.getWritableDatabase();
    }

    // ---- users ----

    public static synchronized void cacheUser(ThirdPartUser user) {
        if (user == null || user.cust_id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cust_id", user.cust_id);
        values.put("username", user.username);
        values.put("memoname", user.memoname);
        values.put("profile_img_url", user.profile_img_url);
        values.put("uhouzz_identity_flag", user.uhouzz_identity_flag);
        values.put("is_shut_up", user.is_shut_up);
        db().insertWithOnConflict(T_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void cacheUsers(List<ThirdPartUser> users) {
        if (users == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ThirdPartUser user : users) {
                cacheUser(user);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The cached user with this id, or null. */
    public static synchronized ThirdPartUser getCachedUser(String custId) {
        if (custId == null) {
            return null;
        }
        Cursor c = db().query(T_USER, new String[]{"cust_id", "username", "memoname", "profile_img_url",
                "uhouzz_identity_flag", "is_shut_up"}, "cust_id = ?", new String[]{custId}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ThirdPartUser user = new ThirdPartUser(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4));
            user.is_shut_up = c.getString(5);
            return user;
        } finally {
            c.close();
        }
    }

    // ---- rooms ----

    /** Stores the room as given: its unread count, deleted mark and time replace any earlier ones. */
    public static synchronized void cacheRoom(TRoom room) {
        if (room == null || room.conversationId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("conversation_id", room.conversationId);
        values.put("unread_count", room.unreadCount);
        values.put("is_delete", room.delete ? 1 : 0);
        if (room.updateTime != null) {
            values.put("update_time", room.updateTime.getTime());
        } else {
            values.putNull("update_time");
        }
        db().insertWithOnConflict(T_ROOM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void cacheRooms(List<TRoom> rooms) {
        if (rooms == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (TRoom room : rooms) {
                cacheRoom(room);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The rooms the user has not removed, in the order they were first cached. */
    public static synchronized List<TRoom> getCachedRooms() {
        List<TRoom> rooms = new ArrayList<>();
        Cursor c = db().query(T_ROOM, new String[]{"conversation_id", "unread_count", "is_delete", "update_time"},
                "is_delete = ?", new String[]{"0"}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                Date time = c.isNull(3) ? null : new Date(c.getLong(3));
                rooms.add(new TRoom(c.getString(0), c.getInt(1), c.getInt(2) != 0, time));
            }
        } finally {
            c.close();
        }
        return rooms;
    }

    /** True when the user removed this conversation from the list. */
    public static synchronized boolean isRoomDelete(String conversationId) {
        if (conversationId == null) {
            return false;
        }
        Cursor c = db().query(T_ROOM, new String[]{"is_delete"}, "conversation_id = ?",
                new String[]{conversationId}, null, null, null);
        try {
            return c.moveToFirst() && c.getInt(0) != 0;
        } finally {
            c.close();
        }
    }

    /** Marks the conversation removed; a conversation not yet cached is recorded as removed. */
    public static synchronized void setRoomDelete(String conversationId) {
        if (conversationId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_delete", 1);
        int rows = db().update(T_ROOM, values, "conversation_id = ?", new String[]{conversationId});
        if (rows == 0) {
            values.put("conversation_id", conversationId);
            values.put("unread_count", 0);
            db().insert(T_ROOM, null, values);
        }
    }

    /** One more unread message in the room; a room not yet cached is cached with one. */
    public static synchronized void increaseUnread(String conversationId) {
        if (conversationId == null) {
            return;
        }
        db().execSQL("UPDATE " + T_ROOM + " SET unread_count = unread_count + 1 WHERE conversation_id = ?",
                new Object[]{conversationId});
        Cursor c = db().query(T_ROOM, new String[]{"unread_count"}, "conversation_id = ?",
                new String[]{conversationId}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return;
            }
        } finally {
            c.close();
        }
        cacheRoom(new TRoom(conversationId, 1, false, null));
    }

    public static synchronized void clearUnread(String conversationId) {
        if (conversationId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("unread_count", 0);
        db().update(T_ROOM, values, "conversation_id = ?", new String[]{conversationId});
    }

    // ---- groups ----

    public static synchronized void cacheGroup(ThirdPartGroup group) {
        if (group == null || group.conv_id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("conv_id", group.conv_id);
        values.put("group_id", group.group_id);
        values.put("name", group.name);
        values.put("profileimgurl", group.profileimgurl);
        db().insertWithOnConflict(T_GROUP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached group of this conversation, or null. */
    static synchronized ThirdPartGroup getCachedGroup(String convId) {
        if (convId == null) {
            return null;
        }
        Cursor c = db().query(T_GROUP, new String[]{"conv_id", "group_id", "name", "profileimgurl"},
                "conv_id = ?", new String[]{convId}, null, null, null);
        try {
            return c.moveToFirst() ? new ThirdPartGroup(c.getString(0), c.getString(1), c.getString(2), c.getString(3)) : null;
        } finally {
            c.close();
        }
    }
}

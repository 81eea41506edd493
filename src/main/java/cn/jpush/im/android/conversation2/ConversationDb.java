/*
 * Reads and writes the conversation table through DbUtil and builds ConversationImpl objects from
 * its rows. A row is matched by conversation type and target id, and for types other than group
 * and chatroom also by target app key. buildKeyColumns and buildKeyArgs build that selection and
 * its arguments in the same order, so the two must change together. fromCursor turns a row into an
 * object and has resolveTitle fill the title and avatar from UserManager or GroupManager data.
 * createOrUpdate runs under LOCK, reuses the object ConversationManager returns, and otherwise
 * builds a new one and writes it either directly or through a task chain that ends in
 * UpsertContinuation.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.ConversationCallbacks;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.TextHelper;
import cn.jpush.im.android.conversation.ChatRoomConversationImpl;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupInfo2;
import cn.jpush.im.android.conversation.MessageImpl;
import cn.jpush.im.android.db.schema.ConversationSchema;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConversationDb {
   /**
    * Column names, SQL fragments and log strings, always looked up by index; the indexes are
    * shared across methods, so reordering the table breaks every lookup.
    */
   private static final String[] STRINGS;
   /**
    * Held by createOrUpdate so that one call's lookup, creation and table write finish before
    * another call on any conversation starts.
    */
   private static final Object LOCK;

   static {
      String[] encoded = new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            ""};
      String[] decoded = new String[61];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int position = 0;
         // each character is XORed with a key that repeats every five positions
         do {
            int key;
            switch (position % 5) {
               case 0:
                  key = 91;
                  break;
               case 1:
                  key = 17;
                  break;
               case 2:
                  key = 43;
                  break;
               case 3:
                  key = 10;
                  break;
               default:
                  key = 51;
                  break;
            }
            chars[position] = (char) (key ^ chars[position]);
            position++;
         } while (position < chars.length);
         decoded[index] = new String(chars).intern();
      }
      STRINGS = decoded;
      LOCK = new Object();
   }

   /**
    * Reads the count column from each row and keeps the value of the last row read, so a one-row
    * result gives that row's value. A null or empty cursor gives 0, and the cursor is closed on
    * every path, including when reading throws.
    */
   static int readCount(Cursor cursor) {
      int count = 0;
      if (cursor != null && cursor.getCount() > 0) {
         try {
            while (cursor.moveToNext()) {
               count = cursor.getInt(cursor.getColumnIndex(STRINGS[46]));
            }
         } finally {
            cursor.close();
         }
      } else if (cursor != null) {
         cursor.close();
      }

      Logger.debug(STRINGS[6], new StringBuilder(STRINGS[45]).append(count).toString());
      return count;
   }

   /**
    * Concatenates target id and app key and returns the absolute value of the String hashCode as
    * decimal text. For "a" and "b" the string is "ab", whose hashCode is 97*31+98 = 3105, so the
    * result is "3105". A null app key is concatenated as the text "null". The same pair always
    * gives the same result, which is why roaming keys and username values built from it stay
    * stable across runs.
    */
   public static String hashId(String targetId, String targetAppKey) {
      Logger.debug(STRINGS[6], new StringBuilder(STRINGS[16]).append(targetId).append(STRINGS[15]).append(targetAppKey).toString());
      Logger.debug(STRINGS[6], new StringBuilder(STRINGS[14]).append(String.valueOf(Math.abs((targetId + targetAppKey).hashCode()))).toString());
      return String.valueOf(Math.abs((targetId + targetAppKey).hashCode()));
   }

   /**
    * Builds the count statement and appends the selection only when it is non-empty, so without
    * one the base statement runs unchanged. The query runs synchronously on the caller's thread.
    */
   public static int countRows(String selection, String[] selectionArgs) {
      String sql = STRINGS[22];
      if (!TextUtils.isEmpty(selection)) {
         sql = sql + STRINGS[21] + selection;
      }

      return readCount(DbUtil.querySync(sql, selectionArgs));
   }

   /**
    * Same cursor handling as readCount, but reads the unread column; no row gives 0.
    */
   private static int readUnreadCount(Cursor cursor) {
      int unreadCount = 0;
      if (cursor != null && cursor.getCount() > 0) {
         try {
            while (cursor.moveToNext()) {
               unreadCount = cursor.getInt(cursor.getColumnIndex(STRINGS[20]));
            }
         } finally {
            cursor.close();
         }
      } else if (cursor != null) {
         cursor.close();
      }

      return unreadCount;
   }

   /**
    * Group and chatroom rows are matched on type and target id only, and every other type also on
    * app key. The column order must match the argument order from buildKeyArgs.
    */
   private static String buildKeyColumns(ConversationType type) {
      String selection;
      if (ConversationType.group != type && ConversationType.chatroom != type) {
         selection = TextHelper.join(new String[]{STRINGS[12], STRINGS[13], STRINGS[11]});
      } else {
         selection = TextHelper.join(new String[]{STRINGS[12], STRINGS[13]});
      }

      return selection;
   }

   /**
    * For a single chat with "u1" and "k1" this returns [type, "u1", "k1"]; for a group with "123"
    * it returns [type, "123"], where type is the type's toString().
    */
   private static String[] buildKeyArgs(ConversationType type, String targetId, String targetAppKey) {
      String[] selectionArgs;
      if (ConversationType.group != type && ConversationType.chatroom != type) {
         selectionArgs = new String[]{type.toString(), targetId, targetAppKey};
      } else {
         selectionArgs = new String[]{type.toString(), targetId};
      }

      return selectionArgs;
   }

   /**
    * Maps the row the cursor is currently on and never moves the cursor, so callers position it
    * first. Single and group rows become ConversationImpl, and chatroom rows become
    * ChatRoomConversationImpl. The stored title is read only for chatrooms, so single and group
    * titles are always worked out again in resolveTitle.
    */
   private static ConversationImpl fromCursor(Cursor cursor) {
      ConversationImpl conversation = null;
      if (cursor != null) {
         String targetId = cursor.getString(cursor.getColumnIndex(STRINGS[13]));
         ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[12])));
         String title;
         if (type != ConversationType.single && type != ConversationType.group) {
            if (type == ConversationType.chatroom) {
               conversation = new ChatRoomConversationImpl();
               title = cursor.getString(cursor.getColumnIndex(STRINGS[34]));
            } else {
               title = null;
               conversation = null;
            }
         } else {
            conversation = new ConversationImpl();
            title = null;
         }

         conversation.setId(cursor.getString(cursor.getColumnIndex(STRINGS[42])));
         conversation.setTargetId(targetId);
         conversation.setType(type);
         conversation.setLatestType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[39]))));
         conversation.setLatestText(cursor.getString(cursor.getColumnIndex(STRINGS[44])));
         conversation.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(STRINGS[41])));
         conversation.setUnreadCounter(cursor.getInt(cursor.getColumnIndex(STRINGS[20])));
         conversation.setMyUsername(cursor.getString(cursor.getColumnIndex(STRINGS[19])));
         conversation.setExtra(cursor.getString(cursor.getColumnIndex(STRINGS[23])));
         String targetAppKey = cursor.getString(cursor.getColumnIndex(STRINGS[11]));
         // A single chat saved without an app key gets the default app key in memory. When the
         // config check passes and the target id is known, the row is also updated asynchronously
         // so the next read finds the key stored.
         if (TextUtils.isEmpty(targetAppKey) && type == ConversationType.single) {
            JCoreInterface.getAppKey();
            conversation.setTargetAppKey(JCoreInterface.getAppKey());
            if (!ConfigChecker.isEnabled(STRINGS[43])) {
               Task.forResult(Boolean.valueOf(false));
            } else if (targetId == null) {
               Logger.warn(STRINGS[6], STRINGS[38]);
               Task.forResult(Boolean.valueOf(false));
            } else {
               // stores the default app key for single conversations saved without one
               ContentValues values = new ContentValues();
               values.put(STRINGS[11], JCoreInterface.getAppKey());
               DbUtil.updateAsync(STRINGS[2], values, TextHelper.join(new String[]{STRINGS[12], STRINGS[13]}), new String[]{ConversationType.single.toString(), targetId});
            }
         } else {
            conversation.setTargetAppKey(targetAppKey);
         }

         // Runs after the app key is set because the single-chat user lookup in resolveTitle
         // depends on it.
         resolveTitle(conversation, title);
         String hash = hashId(conversation.getTargetId(), conversation.getTargetAppKey());
         // The roaming key is a fixed prefix plus hashId of target id and app key, so it matches
         // the key createOrUpdate gives a newly built conversation.
         conversation.setRoamingKey(new StringBuilder(STRINGS[35]).append(hash).toString());
         conversation.setLastReadServerId(cursor.getLong(cursor.getColumnIndex(STRINGS[36])));
         Logger.debug(STRINGS[6], new StringBuilder(STRINGS[40]).append(conversation.getRoamingKey()).toString());
         Logger.debug(STRINGS[6], new StringBuilder(STRINGS[37]).append(conversation).toString());
      }

      return conversation;
   }

   /**
    * Maps only the first row, and the cursor is closed afterwards in every case.
    */
   private static ConversationImpl firstFromCursor(Cursor cursor) {
      ConversationImpl conversation = null;
      if (cursor != null && cursor.getCount() > 0) {
         try {
            if (cursor.moveToFirst()) {
               conversation = fromCursor(cursor);
            }
         } finally {
            cursor.close();
         }
      } else if (cursor != null) {
         cursor.close();
      }

      return conversation;
   }

   /**
    * Appends one conversation per row to the caller's list and returns that same list instance. On
    * a null or empty cursor the list is returned unchanged.
    */
   private static <T extends Conversation> List<T> fillList(Cursor cursor, List<T> list) {
      if (cursor != null && cursor.getCount() > 0) {
         try {
            while (cursor.moveToNext()) {
               ((List) list).add(fromCursor(cursor));
            }
         } finally {
            cursor.close();
         }
      } else if (cursor != null) {
         cursor.close();
      }

      return list;
   }

   /**
    * Passes no selection, so every row of the table is loaded into the given list.
    */
   protected static <T extends Conversation> List<T> loadConversations(List<T> list) {
      return fillList(DbUtil.query(STRINGS[2], (String[]) null, (String) null, (String[]) null, STRINGS[1], (String) null), list);
   }

   /**
    * Collects the column that fromCursor loads into myUsername, one entry per row, in cursor
    * order.
    */
   private static List<String> readTargetIds(Cursor cursor) {
      List<String> targetIds = new ArrayList<>();
      if (cursor != null && cursor.getCount() > 0) {
         try {
            while (cursor.moveToNext()) {
               targetIds.add(cursor.getString(cursor.getColumnIndex(STRINGS[19])));
            }
         } finally {
            cursor.close();
         }
      } else if (cursor != null) {
         cursor.close();
      }

      return targetIds;
   }

   /**
    * Chooses the title by priority. For a single chat the order is the given title, then the
    * user's note name, then the nickname, then the target id. For a group it is the given title,
    * then the group name, then groupInfo.formatName, then the target id. For a chatroom it is the
    * given title, then the target id. Group target ids are parsed as long, so they must be
    * numeric, which createOrUpdate checks before calling. The avatar path comes from the user or
    * group and is set only when that file exists on disk.
    */
   private static void resolveTitle(ConversationImpl conversation, String title) {
      File avatarFile = null;
      ConversationType type = conversation.getType();
      String targetId = conversation.getTargetId();
      String targetAppKey = conversation.getTargetAppKey();
      if (ConversationType.single == type) {
         UserInfo userInfo = UserManager.getInstance().getUserInfo(targetId, targetAppKey);
         if (userInfo != null) {
            avatarFile = userInfo.getAvatarFile();
            if (!TextUtils.isEmpty(title)) {
               Logger.debug(STRINGS[6], new StringBuilder(STRINGS[25]).append(title).toString());
               conversation.setTitle(title);
            } else if (!TextUtils.isEmpty(userInfo.getNotename())) {
               Logger.debug(STRINGS[6], new StringBuilder(STRINGS[30]).append(userInfo.getNotename()).toString());
               conversation.setTitle(userInfo.getNotename());
            } else if (!TextUtils.isEmpty(userInfo.getNickname())) {
               Logger.debug(STRINGS[6], new StringBuilder(STRINGS[29]).append(userInfo.getNickname()).toString());
               conversation.setTitle(userInfo.getNickname());
            } else {
               Logger.debug(STRINGS[6], STRINGS[31]);
               conversation.setTitle(targetId);
            }
         } else if (!TextUtils.isEmpty(title)) {
            Logger.debug(STRINGS[6], new StringBuilder(STRINGS[25]).append(title).toString());
            conversation.setTitle(title);
         } else {
            Logger.debug(STRINGS[6], STRINGS[27]);
            conversation.setTitle(targetId);
         }
      } else if (ConversationType.group == type) {
         long groupId = Long.parseLong(conversation.getTargetId());
         GroupInfo2 groupInfo = GroupManager.getInstance().getGroup(groupId);
         if (groupInfo != null) {
            avatarFile = groupInfo.getAvatarFile();
         }

         if (!TextUtils.isEmpty(title)) {
            Logger.debug(STRINGS[6], new StringBuilder(STRINGS[25]).append(title).toString());
            conversation.setTitle(title);
         } else if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
            Logger.debug(STRINGS[6], new StringBuilder(STRINGS[32]).append(groupInfo.getGroupName()).toString());
            conversation.setTitle(String.valueOf(groupInfo.getGroupName()));
         } else if (groupInfo != null) {
            Logger.debug(STRINGS[6], STRINGS[26]);
            conversation.setTitle(groupInfo.formatName(title));
         } else {
            Logger.debug(STRINGS[6], STRINGS[33]);
            conversation.setTitle(targetId);
         }
      } else if (ConversationType.chatroom == type) {
         if (!TextUtils.isEmpty(title)) {
            Logger.debug(STRINGS[6], new StringBuilder(STRINGS[25]).append(title).toString());
            conversation.setTitle(title);
         } else {
            conversation.setTitle(targetId);
         }
      }

      if (avatarFile != null && avatarFile.exists()) {
         Logger.debug(STRINGS[6], new StringBuilder(STRINGS[28]).append(avatarFile.getAbsolutePath()).toString());
         conversation.setAvatarPath(avatarFile.getAbsolutePath());
      }

   }

   /**
    * Without a type or target id it logs and returns false at once. Otherwise it deletes the
    * matching row, and only when the delete reports success removes the cached avatar and notifies
    * ConversationCallbacks. The chained task yields true whenever its continuation runs.
    */
   static Task<Boolean> deleteConversation(final ConversationType type, final String targetId, final String targetAppKey, final String avatarPath) {
      Task task;
      if (type != null && targetId != null) {
         task = DbUtil.delete(STRINGS[2], buildKeyColumns(type), buildKeyArgs(type, targetId, targetAppKey)).continueWith(new Continuation() {
            @Override
            public final Object then(Task deleteTask) throws Exception {
               if ((Boolean) deleteTask.getResult()) {
                  if (avatarPath != null) {
                     AvatarCache.delete(avatarPath);
                  }
                  ConversationCallbacks.onConversationDeleted(type, targetId, targetAppKey);
               }

               return true;
            }
         });
      } else {
         Logger.warn(STRINGS[6], new StringBuilder(STRINGS[48]).append(type).append(STRINGS[8]).append(targetId).append(STRINGS[47]).append(targetAppKey).toString());
         task = Task.forResult(Boolean.valueOf(false));
      }

      return task;
   }

   /**
    * Runs synchronously over every row with no selection.
    */
   public static List<String> getAllTargetIds() {
      return readTargetIds(DbUtil.query(STRINGS[2], new String[]{STRINGS[19]}, (String) null, (String[]) null, (String) null, (String) null));
   }

   /**
    * Asynchronous update of the title column on the matching row.
    */
   protected static Task<Boolean> setTitle(ConversationType type, String targetId, String targetAppKey, String title) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[34], title);
      return update(type, targetId, targetAppKey, values);
   }

   /**
    * A text message stores its text and a prompt message its prompt text; any other type stores an
    * empty string. A null message resets the latest type to text with empty text but leaves the
    * stored date as it was.
    */
   protected static Task<Boolean> updateLatestMessage(ConversationType type, String targetId, String targetAppKey, Message message) {
      ContentValues values = new ContentValues();
      if (message != null) {
         values.put(STRINGS[39], message.getContentType().toString());
         String latestText;
         if (ContentType.text == message.getContentType()) {
            latestText = ((TextContent) message.getContent()).getText();
         } else if (ContentType.prompt == message.getContentType()) {
            latestText = ((PromptContent) message.getContent()).getPromptText();
         } else {
            latestText = "";
         }

         values.put(STRINGS[44], latestText);
         values.put(STRINGS[41], Long.valueOf(message.getCreateTime()));
      } else {
         values.put(STRINGS[39], ContentType.text.toString());
         values.put(STRINGS[44], "");
      }

      return update(type, targetId, targetAppKey, values);
   }

   /**
    * Unlike setTitle, this writes synchronously through updateValues and returns whether the
    * update succeeded.
    */
   protected static boolean setExtra(ConversationType type, String targetId, String targetAppKey, String extra) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[23], extra);
      return updateValues(type, targetId, targetAppKey, values);
   }

   protected static ConversationImpl createOrUpdate(ConversationType type, String targetId, String targetAppKey, String title, long lastMsgDate, boolean async) {
      ConversationImpl conversation;
      // When the config check fails, nothing is created and null is returned.
      if (!ConfigChecker.isEnabled(STRINGS[54], (String) null)) {
         conversation = null;
      } else if (type != null && !TextUtils.isEmpty(targetId)) {
         // Group and chatroom target ids must parse as long, because resolveTitle parses group
         // ids; a non-numeric id logs an error and returns null.
         if (type == ConversationType.group || type == ConversationType.chatroom) {
            try {
               Long.parseLong(targetId);
            } catch (NumberFormatException e) {
               Logger.error(STRINGS[6], STRINGS[51], e);
               return null;
            }
         }

         // A single chat without an app key is keyed on the default app key, so it matches rows
         // that fromCursor repairs the same way.
         if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
            targetAppKey = JCoreInterface.getAppKey();
         }

         synchronized (LOCK) {
            // When ConversationManager returns an object, it is returned as is and no database
            // write happens.
            conversation = ConversationManager.getInstance().getOrCreateConversation(type, targetId, targetAppKey);
            if (conversation == null) {
               // A chatroom gets no app key, username value or roaming key here, and a type other
               // than single, group or chatroom leaves conversation null.
               if (type != ConversationType.single && type != ConversationType.group) {
                  if (type == ConversationType.chatroom) {
                     conversation = new ChatRoomConversationImpl();
                     conversation.setType(type);
                     conversation.setTargetId(targetId);
                     conversation.setLastMsgDate(lastMsgDate);
                  }
               } else {
                  conversation = new ConversationImpl();
                  conversation.setType(type);
                  conversation.setTargetId(targetId);
                  conversation.setLastMsgDate(lastMsgDate);
                  conversation.setTargetAppKey(targetAppKey);
                  // Both hashes come from the same input and are equal. The username value and
                  // roaming key are prefixes plus that hash, and the two SQL statements that
                  // follow are built from them.
                  String usernameHash = hashId(conversation.getTargetId(), conversation.getTargetAppKey());
                  String roamingHash = hashId(conversation.getTargetId(), conversation.getTargetAppKey());
                  conversation.setMyUsername(new StringBuilder(STRINGS[57]).append(usernameHash).toString());
                  conversation.setRoamingKey(new StringBuilder(STRINGS[35]).append(roamingHash).toString());
                  Logger.debug(STRINGS[6], new StringBuilder(STRINGS[49]).append(conversation.getRoamingKey()).toString());
                  String myUsername = conversation.getMyUsername();
                  DbUtil.execSql(new StringBuilder(STRINGS[58]).append(myUsername).append(STRINGS[50]).toString());
                  DbUtil.execSql(ConversationSchema.roamingSql(conversation.getRoamingKey()));
               }

               resolveTitle(conversation, title);
               // The asynchronous path checks whether the row exists without blocking and then
               // updates or inserts in UpsertContinuation. Meanwhile the new object is returned at
               // once, before its row is written.
               if (async) {
                  ContentValues values = toContentValues(conversation);
                  ConversationType conversationType = conversation.getType();
                  String conversationTargetId = conversation.getTargetId();
                  String conversationAppKey = conversation.getTargetAppKey();
                  Task existsTask;
                  if (!ConfigChecker.isEnabled(STRINGS[53])) {
                     existsTask = Task.forResult(Boolean.valueOf(false));
                  } else if (conversationType != null && conversationTargetId != null) {
                     String selection = buildKeyColumns(conversationType);
                     String[] selectionArgs = buildKeyArgs(conversationType, conversationTargetId, conversationAppKey);
                     // Builds the same count statement as countRows, but runs it asynchronously.
                     String sql = STRINGS[22];
                     if (!TextUtils.isEmpty(selection)) {
                        sql = sql + STRINGS[21] + selection;
                     }

                     existsTask = DbUtil.queryAsync(sql, selectionArgs).continueWith(new Continuation() {
                        @Override
                        public final Object then(Task cursorTask) throws Exception {
                           return readCount((Cursor) cursorTask.getResult());
                        }
                     }).continueWith(new ConversationCountContinuation());
                  } else {
                     Logger.warn(STRINGS[6], new StringBuilder(STRINGS[60]).append(conversationType).append(STRINGS[4]).append(conversationTargetId).append(STRINGS[0]).append(conversationAppKey).toString());
                     existsTask = Task.forResult(Boolean.valueOf(false));
                  }

                  // updates the row when it already exists, inserts it otherwise
                  existsTask.onFinished(new UpsertContinuation(values, conversation));
               } else {
                  ContentValues values = toContentValues(conversation);
                  ConversationType conversationType = conversation.getType();
                  String conversationTargetId = conversation.getTargetId();
                  String conversationAppKey = conversation.getTargetAppKey();
                  boolean exists;
                  if (ConfigChecker.isEnabled(STRINGS[59])) {
                     if (conversationType != null && conversationTargetId != null) {
                        // The synchronous path counts matching rows on this thread; a missing key
                        // or a failed config check means the row is treated as new.
                        if (countRows(buildKeyColumns(conversationType), buildKeyArgs(conversationType, conversationTargetId, conversationAppKey)) > 0) {
                           exists = true;
                        } else {
                           exists = false;
                        }
                     } else {
                        Logger.warn(STRINGS[6], new StringBuilder(STRINGS[52]).append(conversationType).append(STRINGS[4]).append(conversationTargetId).append(STRINGS[0]).append(conversationAppKey).toString());
                        exists = false;
                     }
                  } else {
                     exists = false;
                  }

                  if (exists) {
                     // An existing row is matched by the conversation id column and not by the
                     // type and target key columns.
                     DbUtil.update(STRINGS[2], values, STRINGS[55], new String[]{conversation.getId()});
                  } else {
                     DbUtil.insert(STRINGS[2], values);
                  }
               }
            }
         }
      } else {
         Logger.info(STRINGS[6], new StringBuilder(STRINGS[56]).append(type).append(STRINGS[4]).append(targetId).toString());
         conversation = null;
      }

      return conversation;
   }

   /**
    * Creates with no title, the current timestamp as the last message date, and an asynchronous
    * write.
    */
   protected static ConversationImpl getOrCreate(ConversationType type, String targetId, String targetAppKey) {
      return createOrUpdate(type, targetId, targetAppKey, (String) null, ConfigChecker.timestamp(), true);
   }

   /**
    * Returns 0 when no row matches.
    */
   protected static int getUnreadCount(ConversationType type, String targetId, String targetAppKey) {
      return readUnreadCount(DbUtil.query(STRINGS[2], new String[]{STRINGS[20]}, buildKeyColumns(type), buildKeyArgs(type, targetId, targetAppKey), (String) null, (String) null));
   }

   /**
    * Returns null when the type or target id is missing, when the config check fails, or when no
    * row matches; with several matching rows only the first is mapped.
    */
   protected static ConversationImpl findConversation(ConversationType type, String targetId, String targetAppKey) {
      ConversationImpl conversation = null;
      if (type != null && targetId != null) {
         String selection = buildKeyColumns(type);
         String[] selectionArgs = buildKeyArgs(type, targetId, targetAppKey);
         if (ConfigChecker.isEnabled(STRINGS[3])) {
            conversation = firstFromCursor(DbUtil.query(STRINGS[2], (String[]) null, selection, selectionArgs, STRINGS[1], (String) null));
         }
      } else {
         Logger.warn(STRINGS[6], new StringBuilder(STRINGS[5]).append(type).append(STRINGS[4]).append(targetId).append(STRINGS[0]).append(targetAppKey).toString());
      }

      return conversation;
   }

   /**
    * Asynchronous update of the avatar path column only.
    */
   protected static Task<Boolean> setAvatarPath(ConversationType conversationType, String targetId, String targetAppKey, String avatarPath) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[24], avatarPath);
      return update(conversationType, targetId, targetAppKey, values);
   }

   /**
    * Sets the stored unread counter to 0 and leaves the in-memory counter untouched.
    */
   protected static Task<Boolean> clearUnread(ConversationType type, String targetId, String targetAppKey) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[20], Integer.valueOf(0));
      return update(type, targetId, targetAppKey, values);
   }

   /**
    * Copies every persisted field into one row. The avatar path is added only when the file
    * exists, so a missing file leaves that column out of the values.
    */
   private static ContentValues toContentValues(ConversationImpl conversation) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[42], conversation.getId());
      values.put(STRINGS[12], conversation.getType().toString());
      values.put(STRINGS[13], conversation.getTargetId());
      values.put(STRINGS[20], Integer.valueOf(conversation.getUnReadMsgCnt()));
      values.put(STRINGS[19], conversation.getMyUsername());
      values.put(STRINGS[34], conversation.getTitle());
      values.put(STRINGS[11], conversation.getTargetAppKey());
      values.put(STRINGS[36], Long.valueOf(conversation.getLastReadServerId()));
      values.put(STRINGS[23], conversation.getExtra());
      File avatarFile = conversation.getAvatarFile();
      if (avatarFile != null && avatarFile.exists()) {
         values.put(STRINGS[24], avatarFile.getAbsolutePath());
      }

      MessageImpl latestMessage = (MessageImpl) conversation.getLatestMessage();
      if (latestMessage != null) {
         values.put(STRINGS[39], latestMessage.getContentType().toString());
         // compareTo returns 0 only for the same enum constant, so only text messages keep their
         // text here; prompt text is stored only by updateLatestMessage.
         if (latestMessage.getContentType().compareTo(ContentType.text) == 0) {
            TextContent content = (TextContent) latestMessage.getContent();
            values.put(STRINGS[44], content.getText());
         } else {
            values.put(STRINGS[44], "");
         }

         values.put(STRINGS[41], Long.valueOf(latestMessage.getCreateTime()));
      } else {
         values.put(STRINGS[39], ContentType.text.toString());
         values.put(STRINGS[44], "");
         values.put(STRINGS[41], Long.valueOf(conversation.getLastMsgDate()));
      }

      return values;
   }

   /**
    * Asynchronous update of the given columns on the row matched by type, target id and, where
    * used, app key. Resolves to false without touching the database when the config check fails or
    * the target id is null.
    */
   protected static Task<Boolean> update(ConversationType type, String targetId, String targetAppKey, ContentValues values) {
      Task task;
      if (!ConfigChecker.isEnabled(STRINGS[18])) {
         task = Task.forResult(Boolean.valueOf(false));
      } else if (targetId == null) {
         Logger.warn(STRINGS[6], new StringBuilder(STRINGS[17]).append(type).append(STRINGS[8]).append(targetId).toString());
         task = Task.forResult(Boolean.valueOf(false));
      } else {
         task = DbUtil.updateAsync(STRINGS[2], values, buildKeyColumns(type), buildKeyArgs(type, targetId, targetAppKey));
      }

      return task;
   }

   /**
    * Synchronous counterpart of update. Returns false when the config check fails or the target id
    * is null, and otherwise returns what DbUtil.update reports.
    */
   protected static boolean updateValues(ConversationType type, String targetId, String targetAppKey, ContentValues values) {
      boolean updated = false;
      if (ConfigChecker.isEnabled(STRINGS[10])) {
         if (targetId == null) {
            Logger.warn(STRINGS[6], new StringBuilder(STRINGS[9]).append(type).append(STRINGS[8]).append(targetId).toString());
         } else {
            Logger.debug(STRINGS[6], new StringBuilder(STRINGS[7]).append(values).toString());
            updated = DbUtil.update(STRINGS[2], values, buildKeyColumns(type), buildKeyArgs(type, targetId, targetAppKey));
         }
      }

      return updated;
   }
}

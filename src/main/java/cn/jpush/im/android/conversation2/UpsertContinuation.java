/*
 * Finishes the asynchronous write in ConversationDb.createOrUpdate. When the existence result from
 * ConversationCountContinuation is true, it updates the row whose id matches the conversation;
 * otherwise it inserts the prepared values as a new row. The task it returns resolves to whether
 * the write succeeded.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;

import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.Task;

public final class UpsertContinuation implements Continuation {
   /**
    * The table name and id selection used by then, filled once when the class loads.
    */
   private static final String[] STRINGS;

   static {
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[2];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int position = 0;
         // each character is XORed with a key that repeats every five positions
         do {
            int key;
            switch (position % 5) {
               case 0:
                  key = 34;
                  break;
               case 1:
                  key = 80;
                  break;
               case 2:
                  key = 41;
                  break;
               case 3:
                  key = 119;
                  break;
               default:
                  key = 119;
                  break;
            }
            chars[position] = (char) (key ^ chars[position]);
            position++;
         } while (position < chars.length);
         decoded[index] = new String(chars).intern();
      }
      STRINGS = decoded;
   }

   /**
    * The row as built when createOrUpdate ran, so later changes to the conversation object are not
    * written by this step.
    */
   final ContentValues values;
   /**
    * Used only for its id, which is read when the existence check finishes.
    */
   final ConversationImpl conversation;

   UpsertContinuation(ContentValues values, ConversationImpl conversation) {
      this.values = values;
      this.conversation = conversation;
   }

   @Override
   public final Object then(Task existsTask) throws Exception {
      // The existence task must hold a non-null Boolean. True returns the update task matched on
      // the conversation id. False inserts the row and maps the returned row id to a Boolean, so a
      // positive id such as 7 gives true and a non-positive id such as -1 gives false.
      return ((Boolean) existsTask.getResult()).booleanValue() ? DbUtil.updateAsync(STRINGS[0], this.values, STRINGS[1], new String[]{this.conversation.getId()}) : DbUtil.insertAsync(STRINGS[0], this.values).continueWith(new Continuation() {
         @Override
         public final Object then(Task insertTask) throws Exception {
            return (Long) insertTask.getResult() > 0L;
         }
      });
   }
}

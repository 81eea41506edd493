/*
 * Turns the row count from an earlier task into a Boolean that says whether any matching row
 * exists, and logs the outcome first. ConversationDb.createOrUpdate chains it after its
 * asynchronous count query, and UpsertContinuation reads its result to choose between update and
 * insert.
 */
package cn.jpush.im.android.conversation2;

import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.Task;

public final class ConversationCountContinuation implements Continuation {
    /**
     * Two log strings used only by then, filled once when the class loads.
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
                        key = 11;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 16;
                        break;
                    case 3:
                        key = 36;
                        break;
                    default:
                        key = 82;
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
                position++;
            } while (position < chars.length);
            // Interning lets equal strings share one instance.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    ConversationCountContinuation() {
    }

    @Override
    public final Object then(Task countTask) throws Exception {
        // The earlier task must have produced a non-null Integer. A count of 0 maps to false and
        // any positive count to true, so 2 gives true. The count is read twice, once for the log
        // and once for the return value.
        Logger.debug(STRINGS[0], new StringBuilder(STRINGS[1]).append(((Integer) countTask.getResult()).intValue() > 0).toString());
        return ((Integer) countTask.getResult()).intValue() > 0;
    }
}

/*
 * Runs batches of SQL against a SQLiteDatabase, building every statement from fixed pieces held in
 * a string table that is filled once when the class loads. executeAll applies one text
 * substitution to each statement of the collection and runs them in order inside a single
 * transaction. It then runs one more fixed statement before marking the transaction successful.
 * execute, used for each of those statements, first passes the text through wrapStatement, which
 * puts a fixed prefix before it and a fixed suffix after it.
 */
package cn.jpush.im.android.db.schema;

import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.callback.Logger;

import java.util.Collection;

public final class SqlScripts
{

    /**
     * Eight entries, set only by the static block. Entries 0 and 1 wrap each statement, 2 is
     * replaced by 7 in every input statement, and 4 is the closing statement. Entry 6 is the log
     * tag, and 3 and 5 are the messages logged before and after the batch.
     */
    private static final String strings1[];

    public SqlScripts()
    {
    }

    static void executeAll(SQLiteDatabase sqlitedatabase, Collection<String> collection)
    {
        Logger.debug(strings1[6], strings1[3]);
        try
        {
            sqlitedatabase.beginTransaction();
            // Statements run in the collection's iteration order; an empty collection still runs
            // the closing statement and commits.
            for (String s : collection)
            {
                // String.replace swaps every literal occurrence rather than a regex match, and
                // leaves the statement as it was if there is no occurrence.
                execute(sqlitedatabase, s.replace(strings1[2], strings1[7]));
            }
            execute(sqlitedatabase, strings1[4]);
            sqlitedatabase.setTransactionSuccessful();
        }
        finally
        {
            // If any statement throws, setTransactionSuccessful is skipped. endTransaction then
            // rolls back the whole batch, and the exception leaves the method before the second
            // log line.
            sqlitedatabase.endTransaction();
        }
        Logger.debug(strings1[6], strings1[5]);
    }

    public static void execute(SQLiteDatabase sqlitedatabase, String s)
    {
        sqlitedatabase.execSQL(wrapStatement(s));
    }

    /**
     * For an input X, the result is strings1[0] followed by X followed by strings1[1]; nothing in
     * X is escaped.
     */
    public static String wrapStatement(String s)
    {
        return (new StringBuilder(strings1[0])).append(s).append(strings1[1]).toString();
    }

    // Decodes the obfuscated string table, one character per pass
    static 
    {
        // Builds the table one entry per outer pass. Each character of an entry is XORed with a
        // key chosen by its position modulo 5, the result is interned and stored, and then step
        // and slot advance.
        String decoded[] = new String[8];
        String encoded = "";
        int step = -1;
        int slot = 0;
        outer:
        while (true)
        {
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean skipDecode = length > 1;
            while (true)
            {
                if (!skipDecode)
                {
                    int at = pos;
                    while (true)
                    {
                        char c = chars[at];
                        int key;
                        switch (pos % 5)
                        {
                        case 0:
                            key = 115;
                            break;

                        case 1:
                            key = 111;
                            break;

                        case 2:
                            key = 101;
                            break;

                        case 3:
                            key = 30;
                            break;

                        default:
                            key = 127;
                            break;
                        }
                        chars[at] = (char)(key ^ c);
                        pos++;
                        if (length != 0)
                        {
                            break;
                        }
                        at = length;
                    }
                    skipDecode = true;
                    continue;
                }
                if (length <= pos)
                {
                    String value = (new String(chars)).intern();
                    // step starts at -1, so the default branch fills slot 0 and steps 0 to 5 fill
                    // slots 1 to 6. Step 6 fills slot 7 and publishes the array, ending the loop.
                    switch (step)
                    {
                    case 0:
                        decoded[slot] = value;
                        encoded = "";
                        step = 1;
                        slot = 2;
                        continue outer;

                    case 1:
                        decoded[slot] = value;
                        encoded = "";
                        step = 2;
                        slot = 3;
                        continue outer;

                    case 2:
                        decoded[slot] = value;
                        encoded = "";
                        step = 3;
                        slot = 4;
                        continue outer;

                    case 3:
                        decoded[slot] = value;
                        slot = 5;
                        encoded = "";
                        step = 4;
                        continue outer;

                    case 4:
                        decoded[slot] = value;
                        slot = 6;
                        encoded = "";
                        step = 5;
                        continue outer;

                    case 5:
                        decoded[slot] = value;
                        slot = 7;
                        encoded = "";
                        step = 6;
                        continue outer;

                    case 6:
                        decoded[slot] = value;
                        strings1 = decoded;
                        break outer;

                    default:
                        decoded[slot] = value;
                        encoded = "";
                        step = 0;
                        slot = 1;
                        continue outer;
                    }
                }
                skipDecode = false;
            }
        }
    }
}

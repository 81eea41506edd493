/*
 * Runs one fixed SQL statement for each id stored in a table. queryKeys reads a single long column
 * from that table, turns each value into a key with IdCodec.encode and collects the keys in a
 * HashSet, closing the cursor on both paths. clearTables then executes one statement per key,
 * built from a fixed prefix followed by the key. The table and column names, the statement prefix
 * and the log text all come from a string table filled when the class loads.
 */
package cn.jpush.im.android.db.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.conversation2.IdCodec;

import java.util.HashSet;
import java.util.Set;

public class TableCleaner
{

    /**
     * Six entries, set by the static block. Entry 0 is the per-key statement prefix, 1 is the
     * table and 2 the column queried, 3 is the log prefix, and 4 and 5 are the prefix and suffix
     * used by wrapStatement.
     */
    private static final String strings1[];
    private static final String tag = TableCleaner.class.getSimpleName();

    public TableCleaner()
    {
    }

    /**
     * Statements run one by one outside any transaction, so if one throws, those before it stay
     * applied and the rest are not run. Because the keys come from a HashSet, each distinct key
     * runs once, in no fixed order.
     */
    public static void clearTables(SQLiteDatabase sqlitedatabase)
    {
        for (String s : queryKeys(sqlitedatabase))
        {
            // The key goes directly after the prefix with no quoting, so for a key K the SQL text
            // is strings1[0] followed by K.
            sqlitedatabase.execSQL((new StringBuilder(strings1[0])).append(s).toString());
        }
    }

    public static void noOp()
    {
    }

    private static Set<String> queryKeys(SQLiteDatabase sqlitedatabase)
    {
        Set<String> hashset = new HashSet<>();
        // Only the one column is selected, with no filter, ordering or limit, so every row of the
        // table is read.
        Cursor cursor = sqlitedatabase.query(strings1[1], new String[] {
            strings1[2]
        }, null, null, null, null, null);
        // A null cursor or a cursor with no rows yields an empty set, so clearTables then executes
        // nothing. The cursor is still closed whenever it is not null.
        if (cursor != null && cursor.getCount() > 0)
        {
            try
            {
                while (cursor.moveToNext())
                {
                    // Two rows with the same id, or ids that encode to the same key, collapse into
                    // one set entry.
                    hashset.add(IdCodec.encode(Long.valueOf(cursor.getLong(cursor.getColumnIndex(strings1[2])))));
                }
            }
            finally
            {
                cursor.close();
            }
        } else
        if (cursor != null)
        {
            cursor.close();
        }
        // Logged after the cursor is closed, using the set's own toString to list the keys.
        Logger.debug(tag, (new StringBuilder(strings1[3])).append(hashset).toString());
        return hashset;
    }

    public static String wrapStatement(String s)
    {
        // For an input X, returns strings1[4] followed by X followed by strings1[5], with nothing
        // in X escaped.
        return (new StringBuilder(strings1[4])).append(s).append(strings1[5]).toString();
    }

    // Decodes the obfuscated string table, one character per pass
    static 
    {
        // Uses the same per-character XOR loading as SqlScripts, with its own five keys. Step -1
        // fills slot 0, steps 0 to 3 fill slots 1 to 4, and step 4 fills slot 5 and publishes the
        // array.
        String decoded[] = new String[6];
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
                            key = 89;
                            break;

                        case 1:
                            key = 89;
                            break;

                        case 2:
                            key = 68;
                            break;

                        case 3:
                            key = 120;
                            break;

                        default:
                            key = 21;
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

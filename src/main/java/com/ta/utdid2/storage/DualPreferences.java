/*
 * Mirrors one preferences file between the app's private SharedPreferences and a PrefsStore in an
 * external-storage directory. The constructor compares timestamp keys in the two copies and
 * replaces one copy with the other. putString and remove then stage edits in both editors, which
 * take effect only on commit. commit stamps the internal copy under "t" unless secondary-time mode
 * is on, commits the editors and reloads the stores. The keys "t" and "t2" are ordinary entries,
 * so they travel with the data whenever one copy replaces the other.
 */
package com.ta.utdid2.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.common.utils.StringUtils2;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a SharedPreferences file and a copy on external storage in sync.
 */
public class DualPreferences {
  private String fileName = "";
  private String externalDirName = "";
  private boolean initialFlag = false;
  /**
   * Set only in the constructor; externalWritable alone decides whether prepareEditors gives the
   * external copy an editor.
   */
  private boolean externalReadable = false;
  private boolean externalWritable = false;
  private SharedPreferences internalPrefs = null;
  /**
   * Stays null when external storage or the directory was unavailable at construction; commit
   * opens it later once storage is mounted.
   */
  private PrefsStore externalPrefs = null;
  private SharedPreferences.Editor internalEditor = null;
  private PrefsStore.Editor externalEditor = null;
  private Context mContext = null;
  private DirPreferences externalStore = null;
  private boolean useSecondaryTime = false;

  public DualPreferences(Context context, final String dirName, final String fName, boolean initFlag, boolean secondaryFlag) {
    long t1 = 0;
    long t2 = 0;
    this.initialFlag = initFlag;
    // when set, the two copies are synced by their "t2" timestamps instead of "t"
    this.useSecondaryTime = secondaryFlag;
    this.fileName = fName;
    this.externalDirName = dirName;
    this.mContext = context;

    if (this.mContext != null) {
      internalPrefs = this.mContext.getSharedPreferences(fName, Context.MODE_PRIVATE);
      // t1 starts as the internal "t" timestamp; without a context there is no internal copy and
      // it stays 0.
      t1 = internalPrefs.getLong("t", 0);
    }

    String state = null;

    try {
      state = Environment.getExternalStorageState();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!StringUtils2.isEmpty(state)) {
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        // 外部存储可以读写
        externalWritable = true;
        externalReadable = true;
      } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
        // 外部存储只能读
        externalWritable = false;
        externalReadable = true;
      } else {
        // 外部存储不能读写
        externalWritable = false;
        externalReadable = false;
      }
    }

    // A read-only mount still opens the external copy for syncing and reads, but prepareEditors
    // gives it no editor.
    if ((externalReadable || externalWritable) && this.mContext != null && !StringUtils2.isEmpty(dirName)) {
      externalStore = openExternalStore(dirName);
      if (externalStore != null) {
        try {
          this.externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
          t2 = externalPrefs.getLong("t", 0);
          if (!useSecondaryTime) {
            // Default mode: the copy with the larger "t" replaces the other, and a tie writes
            // internal over external. Example: internal t=500 and external t=300 clear the
            // external copy and refill it from internal, t=500 included.
            if (t1 > t2) {
              copyPrefsToStore(internalPrefs, externalPrefs);
              // 确保externalPrefs实时的
              externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
            } else if (t1 < t2) {
              copyStoreToPrefs(externalPrefs, this.internalPrefs);
              // 确保internalPrefs实时的
              internalPrefs = this.mContext.getSharedPreferences(fName, Context.MODE_PRIVATE);
            } else if (t1 == t2) {
              copyPrefsToStore(internalPrefs, externalPrefs);
              // 确保externalPrefs实时的
              externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
            }
          } else {
            // Secondary mode re-reads both sides from "t2": a side reading 0 is replaced by the
            // other side, and a tie, both zero included, writes internal over external.
            t1 = this.internalPrefs.getLong("t2", 0);
            t2 = this.externalPrefs.getLong("t2", 0);
            if (t1 < t2 && t1 > 0) {
              copyPrefsToStore(this.internalPrefs, this.externalPrefs);
              // 确保externalPrefs实时的
              this.externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
            } else if (t1 > t2 && t2 > 0) {
              copyStoreToPrefs(this.externalPrefs, this.internalPrefs);
              // 确保internalPrefs实时的
              this.internalPrefs = this.mContext.getSharedPreferences(fName, Context.MODE_PRIVATE);
            } else if (t1 == 0 && t2 > 0) {
              copyStoreToPrefs(this.externalPrefs, this.internalPrefs);
              // 确保internalPrefs实时的
              this.internalPrefs = this.mContext.getSharedPreferences(fName, Context.MODE_PRIVATE);
            } else if (t2 == 0 && t1 > 0) {
              copyPrefsToStore(this.internalPrefs, this.externalPrefs);
              // 确保externalPrefs实时的
              this.externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
            } else if (t1 == t2) {
              copyPrefsToStore(this.internalPrefs, this.externalPrefs);
              // 确保externalPrefs实时的
              this.externalPrefs = externalStore.getPrefs(fName, Context.MODE_PRIVATE);
            }
          }
        } catch (Exception e) {
        }
      }
    }

    // t1 and t2 hold the "t" values unless the secondary branch re-read them, and t2 is 0 if the
    // external copy never opened. Example: a first run with nothing stored gives 0 and 0, the tie
    // branch copies internal to external, and both copies then get t2=now.
    if (t1 != t2 || (t1 == 0 && t2 == 0)) {
      long t_ = System.currentTimeMillis();
      if (!this.useSecondaryTime || (this.useSecondaryTime && (t1 == 0 && t2 == 0))) {
        if (this.internalPrefs != null) {
          SharedPreferences.Editor editor_ = this.internalPrefs.edit();
          editor_.putLong("t2", t_);
          editor_.commit();
        }
        try {
          if (this.externalPrefs != null) {
            PrefsStore.Editor editor_ = this.externalPrefs.edit();
            editor_.putLong("t2", t_);
            editor_.commit();
          }
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Also stores the new DirPreferences in the externalStore field, which commit relies on when it
   * opens the external copy late; returns null only when ensureExternalDir does.
   */
  private DirPreferences openExternalStore(final String dirName) {
    DirPreferences result = null;
    File external = ensureExternalDir(dirName);
    if (external != null) {
      externalStore = new DirPreferences(external.getAbsolutePath());
      result = externalStore;
    }
    return result;
  }

  /**
   * 仅在外存中查找目录，如无目录则新创建
   */
  private File ensureExternalDir(final String dirName) {
    File pExternalDir = Environment.getExternalStorageDirectory();
    File dExternalDir = null;
    if (pExternalDir != null) {
      dExternalDir = new File(String.format("%s%s%s", pExternalDir.getAbsolutePath(), File.separator, dirName));
      if (!dExternalDir.exists()) {
        // The mkdirs result is ignored, so the File is returned whether or not the directory could
        // be created.
        dExternalDir.mkdirs();
      }
    }
    return dExternalDir;
  }

  /**
   * Replaces the store's whole contents: the destination is cleared first, so keys missing from
   * the source disappear. Only String, Integer, Long, Float and Boolean values are copied, all in
   * one commit.
   */
  private void copyPrefsToStore(final SharedPreferences pf, final PrefsStore st) {
    if (pf != null && st != null) {
      PrefsStore.Editor editor = st.edit();
      if (editor != null) {
        editor.clear();
        Map<String,?> m = pf.getAll();
        Set<? extends Map.Entry<String,?>> s = m.entrySet();
        Iterator<? extends Map.Entry<String,?>> iter = s.iterator();
        while (iter.hasNext()) {
          Map.Entry<String,?> e = iter.next();
          String key = e.getKey();
          Object val = e.getValue();
          if (val instanceof String) {
            editor.putString(key, (String) val);
          } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
          } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
          } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
          } else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
          }
        }
        editor.commit();
      }
    }
  }

  /**
   * Same clear-and-copy as copyPrefsToStore in the other direction, with the same type filter and
   * null checks.
   */
  private void copyStoreToPrefs(final PrefsStore st, SharedPreferences pf) {
    if (st != null && pf != null) {
      SharedPreferences.Editor editor = pf.edit();
      if (editor != null) {
        // SharedPreferences applies clear before the puts on commit, whatever the call order, so
        // the copied values are kept.
        editor.clear();
        Map<String,?> m = st.getAll();
        Set<? extends Map.Entry<String,?>> s = m.entrySet();
        Iterator<? extends Map.Entry<String,?>> iter = s.iterator();
        while (iter.hasNext()) {
          Map.Entry<String,?> e = iter.next();
          String key = e.getKey();
          Object val = e.getValue();
          if (val instanceof String) {
            editor.putString(key, (String) val);
          } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
          } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
          } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
          } else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
          }
        }
        editor.commit();
      }
    }
  }

  /**
   * Runs a full commit() when the external copy reports isUpToDate false; returns true only when
   * externalPrefs exists and was already up to date. putString, remove and getString all pass
   * through here first.
   */
  private boolean commitPending() {
    boolean committed = false;
    if (externalPrefs != null) {
      committed = externalPrefs.isUpToDate();
      if (!committed) {
        commit();
      }
    }
    return committed;
  }

  private void prepareEditors() {
    if (internalEditor == null && internalPrefs != null) {
      internalEditor = internalPrefs.edit();
    }
    if (externalWritable && externalEditor == null && externalPrefs != null) {
      externalEditor = externalPrefs.edit();
    }
    commitPending();
  }

  /**
   * put string preferences
   * 
   * @param key
   *          The name of the preference to modify.
   * @param value
   *          The new value for the preference.
   */
  public void putString(final String key, final String value) {
    // "t" is reserved for the timestamp commit writes, so it is refused along with empty keys; the
    // value is only staged until commit().
    if (StringUtils2.isEmpty(key) || key.equals("t")) {
      return;
    }
    prepareEditors();
    if (internalEditor != null) {
      internalEditor.putString(key, value);
    }
    if (externalEditor != null) {
      externalEditor.putString(key, value);
    }
  }

  /**
   * remove preferences
   * 
   * @param key
   *          The name of the preference to remove.
   */
  public void remove(final String key) {
    // Same key rules as putString; the removal is only staged until commit().
    if (StringUtils2.isEmpty(key) || key.equals("t")) {
      return;
    }
    prepareEditors();
    if (internalEditor != null) {
      internalEditor.remove(key);
    }
    if (externalEditor != null) {
      externalEditor.remove(key);
    }
  }

  /**
   * Commits pending changes to the internal and external preferences and reloads them.
   * 
   * @return false if one of the commits failed, true otherwise.
   */
  public boolean commit() {
    boolean result = true;
    boolean k1 = true;
    boolean k2 = true;
    // In default mode this time goes under "t" in the internal copy only, so the external "t" lags
    // until the next constructor run copies internal over external.
    long t = System.currentTimeMillis();

    if (internalEditor != null) {
      if (!useSecondaryTime && internalPrefs != null) {
        internalEditor.putLong("t", t);
      }
      k1 = internalEditor.commit();
    }

    if (internalPrefs != null && mContext != null) {
      internalPrefs = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    String state = null;

    try {
      state = Environment.getExternalStorageState();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!StringUtils2.isEmpty(state)) {
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        // External copy not open yet: open it, seed it from the other copy by mode (default
        // internal over external, secondary the reverse) and give it an editor; k2 stays true
        // here.
        if (externalPrefs == null) {
          DirPreferences pExternalStore = openExternalStore(externalDirName);
          if (pExternalStore != null) {
            externalPrefs = pExternalStore.getPrefs(fileName, Context.MODE_PRIVATE);
            if (!useSecondaryTime) {
              copyPrefsToStore(internalPrefs, externalPrefs);
            } else {
              copyStoreToPrefs(externalPrefs, internalPrefs);
            }
            externalEditor = externalPrefs.edit();
          }
        } else if (externalEditor != null) {
          k2 = externalEditor.commit();
        }
      }

      // Reloads externalPrefs so later reads see the committed data, also on a read-only mount
      // when the copy was already open.
      if (state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && externalPrefs != null)) {
        try {
          if (externalStore != null) {
            externalPrefs = externalStore.getPrefs(fileName, Context.MODE_PRIVATE);
          }
        } catch (Exception e) {
        }
      }
    }

    // Example: internal commit true and external false gives false; with no editors both flags
    // stay true.
    if (!k1 || !k2) {
      result = false;
    }

    return result;
  }

  /**
   * get string preferences
   */
  public String getString(final String key) {
    // Flushes staged edits first when the external copy is out of date, so the read can see them.
    commitPending();
    String r = "";
    // The do/while(false) is a breakable block: a non-empty internal value wins, otherwise the
    // external value is used, else "". Example: internal missing and external "abc" give "abc".
    do {
      if (internalPrefs != null) {
        r = internalPrefs.getString(key, "");
        if (!StringUtils2.isEmpty(r)) {
          break;
        }
      }
      if (externalPrefs != null) {
        r = externalPrefs.getString(key, "");
      }
    } while (false);
    return r;
  }
}

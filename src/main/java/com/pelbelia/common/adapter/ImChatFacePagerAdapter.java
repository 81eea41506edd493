/*
 * Holds the face panel's pages and builds each page's grid. The constructor splits FACES into
 * pages of PAGE_SIZE code points and appends the delete key to each page. With the 60 entries here
 * that gives 3 pages of 21 cells, which makes 3 full rows at 7 columns. instantiateItem builds a
 * GridView per page that shows the cells as centred text. Clicks go to the OnFaceClickListener: a
 * delete call for the delete cell, otherwise the face string.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pelbelia.common.interfaces.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the face panel: 20 faces and a delete key per page, 7 to a row. The faces are emoji
 * characters, inserted as text.
 */
public class ImChatFacePagerAdapter extends PagerAdapter {

    /**
     * The page count follows from this: ceil(FACES.length / PAGE_SIZE) pages. The last page holds
     * the remainder if the length is not a multiple.
     */
    private static final int PAGE_SIZE = 20;
    private static final String DELETE = "⌫";
    private static final int[] FACES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F607, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F610, 0x1F612, 0x1F613, 0x1F614, 0x1F616,
            0x1F618, 0x1F61A, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624,
            0x1F625, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633,
            0x1F635, 0x1F637, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494, 0x1F339,
            0x1F381, 0x1F389, 0x1F525, 0x1F4A9, 0x1F31F, 0x2600, 0x1F319, 0x1F37A, 0x1F382, 0x1F436
    };

    /**
     * Used in instantiateItem to build the grid and its text cells.
     */
    private final Context mContext;
    private final OnFaceClickListener mOnFaceClickListener;
    private final List<List<String>> mPages = new ArrayList<>();

    public ImChatFacePagerAdapter(Context context, OnFaceClickListener onFaceClickListener) {
        mContext = context;
        mOnFaceClickListener = onFaceClickListener;
        // page is replaced whenever i is a multiple of PAGE_SIZE; at i = 0 that happens before the
        // first add, so the add never sees null.
        List<String> page = null;
        for (int i = 0; i < FACES.length; i++) {
            if (i % PAGE_SIZE == 0) {
                page = new ArrayList<>();
                mPages.add(page);
            }
            // Character.toChars turns code points above 0xFFFF into a surrogate pair, so one face
            // can be a two-char string.
            page.add(new String(Character.toChars(FACES[i])));
        }
        // The delete key is added after paging, so it is the last cell of every page and not
        // counted in PAGE_SIZE.
        for (List<String> p : mPages) {
            p.add(DELETE);
        }
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned from instantiateItem is the GridView itself, so identity is the
        // whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final List<String> faces = mPages.get(position);
        GridView gridView = new GridView(mContext);
        // Seven columns make 21 cells three full rows.
        gridView.setNumColumns(7);
        gridView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, faces) {
            @NonNull
            @Override
            public View getView(int pos, View convertView, @NonNull ViewGroup parent) {
                // The stock list item layout is a single TextView, which the cast relies on.
                TextView textView = (TextView) super.getView(pos, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(22);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // With no listener set, taps are ignored.
                if (mOnFaceClickListener == null) {
                    return;
                }
                String face = faces.get(pos);
                // The delete cell is told apart by its text, so no face in FACES may equal DELETE.
                if (DELETE.equals(face)) {
                    mOnFaceClickListener.onFaceDeleteClick();
                } else {
                    // The second argument is always 0 here.
                    mOnFaceClickListener.onFaceClick(face, 0);
                }
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

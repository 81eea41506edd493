/*
 * Builds a RecyclerView whose rows each hold a title view and a MyGridView backed by its own
 * ClassificationGridAdapter. getItemCount always returns 2. onBindViewHolder only casts the
 * holder, so each row shows whatever its layout and its grid adapter provide, with no per-position
 * data.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.view.MyGridView;

public class ClassificationAdapter extends  RecyclerView.Adapter {
    /**
     * Kept so that each holder can create its grid adapter with it.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    public ClassificationAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, because the RecyclerView attaches
        // the row view itself.
        return new ClassificationHolder(layoutInflater.inflate(R.layout.classification_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ClassificationHolder classificationHolder = (ClassificationHolder) viewHolder;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    class ClassificationHolder extends RecyclerView.ViewHolder{
        TextView tv_classification_title;
        MyGridView gv_classification;
        /**
         * Created once in the holder's constructor, so a recycled row keeps the same grid adapter
         * across binds.
         */
        private final ClassificationGridAdapter adapter;


        public ClassificationHolder(View itemView) {
            super(itemView);
            tv_classification_title = (TextView) itemView.findViewById(R.id.tv_classification_title);
            gv_classification = (MyGridView) itemView.findViewById(R.id.gv_classification);
            adapter = new ClassificationGridAdapter(context);
            gv_classification.setAdapter(adapter);
        }
    }


}

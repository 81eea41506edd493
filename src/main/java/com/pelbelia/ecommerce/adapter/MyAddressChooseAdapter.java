/*
 * Shows a list of city choices in a RecyclerView, each row with the city text and a state image
 * that reflects whether its bean is marked chosen. setNewData supplies the list and the Context
 * used to look up colours and drawables. Taps on a row's layout go to the listener as a position.
 * The adapter only reads the chosen flag and never writes it, so a new selection appears only
 * after the adapter is refreshed.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.ChoosedAddressBean;

import java.util.ArrayList;
import java.util.List;

public class MyAddressChooseAdapter extends RecyclerView.Adapter<MyAddressChooseAdapter.MyViewHolder> {

    private List<ChoosedAddressBean> mList = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * Set only in setNewData and read on every bind for colours and drawables.
     */
    private Context mContext;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.adapter_address_choose, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * This annotation covers setBackground, which was added in API level 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ChoosedAddressBean bean = mList.get(i);
        myViewHolder.tvCity.setText(bean.getChoosedCity());

        // Both branches set the image and the text colour, because recycled holders keep the look
        // of the row they showed before.
        if (bean.isChoosedState()) {
            myViewHolder.imgChooseState.setImageResource(R.drawable.bg_address_choosed);
            myViewHolder.tvCity.setTextColor(mContext.getResources().getColor(R.color.text_color1));
        } else {
            myViewHolder.imgChooseState.setImageResource(R.drawable.bg_address_unchoosed);
            myViewHolder.tvCity.setTextColor(mContext.getResources().getColor(R.color.e_textColor));
        }

        // The first row hides viewOne but keeps its space (INVISIBLE); every other row shows it.
        if (i == 0) {
            myViewHolder.viewOne.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.viewOne.setVisibility(View.VISIBLE);
        }
        // The last row removes viewTwo from the layout (GONE) and gets a fixed unchosen
        // background. Other rows get back the layout's own background saved in the holder, so a
        // holder recycled from the last row is restored. With 3 items, row 0 hides viewOne, row 2
        // drops viewTwo, and row 1 shows both.
        if (i == mList.size() - 1) {
            myViewHolder.viewTwo.setVisibility(View.GONE);
            myViewHolder.imgChooseState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_unchoosed));
        } else {
            myViewHolder.viewTwo.setVisibility(View.VISIBLE);
            myViewHolder.imgChooseState.setBackground(myViewHolder.defaultStateBackground);
        }

        myViewHolder.rlLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the position i captured when this listener was attached.
                    clickListener.onItemClickListener(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCity;
        ImageView imgChooseState;
        /**
         * Captured from the freshly inflated layout before any bind changes it, so rows that are
         * not last can put it back.
         */
        Drawable defaultStateBackground;
        View viewOne;
        View viewTwo;
        RelativeLayout rlLay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_choosed);
            imgChooseState = itemView.findViewById(R.id.img_address_choose_state);
            defaultStateBackground = imgChooseState.getBackground();
            viewOne = itemView.findViewById(R.id.view_one);
            viewTwo = itemView.findViewById(R.id.view_two);
            rlLay = itemView.findViewById(R.id.rl_lay);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Replaces the list and the context together, then redraws every row.
     */
    public void setNewData(List<ChoosedAddressBean> mList, Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        notifyDataSetChanged();
    }

}

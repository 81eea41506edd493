/*
 * Shows saved addresses as RecyclerView rows with the name fields, the phone, a default label, and
 * the combined area and detail text. setNewData replaces the list and sets isClick, which decides
 * whether a tap on a whole row reports its bean. One listener set through setOnEditClickListener
 * receives edit-button taps as positions and, when row taps are enabled, the tapped row's bean.
 */
package com.pelbelia.ecommerce.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.MyViewHolder> {

    /**
     * Empty until setNewData is called; that call replaces this reference rather than copying into
     * it.
     */
    private List<MyAddressBean> list = new ArrayList<>();
    /**
     * When true, bind attaches a row click handler that returns the bean; when false, bind
     * attaches none.
     */
    private boolean isClick;
    private OnEditClickListener clickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_my_address_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyAddressBean bean = list.get(position);
        holder.tvMyXing.setText(bean.getXing());
        holder.tvMyName.setText(bean.getAddress_realname());
        holder.tvMyPhone.setText(bean.getAddress_mob_phone());
        // Area and detail are joined with no separator, so an area "A" and a detail "B" give "AB".
        String area = bean.getArea_info();
        // Only the value 1 marks the default address; any other value hides the label.
        if (bean.getAddress_is_default() == 1) {
            holder.tvAddressState.setVisibility(View.VISIBLE);
            // leading spaces keep the text clear of the default-address label
            holder.tvMyAddress.setText("            " + area + bean.getAddress_detail());
        } else {
            holder.tvAddressState.setVisibility(View.GONE);
            holder.tvMyAddress.setText(area + bean.getAddress_detail());
        }

        // Edit taps report the position, not the bean.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onEditClickListener(position);
                }
            }
        });
        // A tap on the whole row sends back the bean only when setNewData enabled it.
        if (isClick) {
            holder.rlLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Passes the bean captured at bind time, so the caller gets the address
                        // itself rather than an index.
                        clickListener.onResultClickListener(bean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvMyXing;
        TextView tvMyName;
        TextView tvMyPhone;
        TextView tvAddressState;
        TextView tvMyAddress;
        TextView tvEdit;
        RelativeLayout rlLay;

        public MyViewHolder(View view) {
            super(view);
            tvMyXing = view.findViewById(R.id.tv_address_user_xing);
            tvMyName = view.findViewById(R.id.tv_address_user_name);
            tvMyPhone = view.findViewById(R.id.tv_address_user_phone);
            tvAddressState = view.findViewById(R.id.tv_address_state);
            tvMyAddress = view.findViewById(R.id.tv_address);
            tvEdit = view.findViewById(R.id.tv_address_edit);
            rlLay = view.findViewById(R.id.rl_lay);
        }
    }

    /**
     * One listener serves both callbacks: edit taps arrive by position, and row taps arrive by
     * bean.
     */
    public interface OnEditClickListener {
        void onEditClickListener(int position);

        void onResultClickListener(MyAddressBean bean);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        clickListener = listener;
    }

    /**
     * Sets the new list and the click mode together, then rebinds every row so each one picks up
     * the mode.
     */
    public void setNewData(List<MyAddressBean> list, boolean isClick) {
        this.list = list;
        this.isClick = isClick;
        notifyDataSetChanged();
    }

}

/*
 * Shows shopping-bag rows in a RecyclerView. setNewData hands over the list and a Context and
 * rebinds everything, onCreateViewHolder inflates one row layout, and onBindViewHolder fills the
 * picture, text, price and choose icon and wires four click targets. The adapter changes no beans
 * itself: each click passes the row position and the whole shared list to the single registered
 * OnMyClickListener, and changes made there appear only after the adapter is notified, for example
 * through setNewData. Each overridden method and setNewData first asks the Robust PatchProxy
 * whether a patch replaces it, and if so returns the patched result instead of running its own
 * body.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.GoodsChooseBean;

import java.util.ArrayList;
import java.util.List;

public class ShopBagChargeListAdapter extends RecyclerView.Adapter<ShopBagChargeListAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 and nothing is bound before setNewData supplies data.
     * setNewData assigns the caller's list reference, so the caller and the adapter share one
     * list.
     */
    private List<GoodsChooseBean> list = new ArrayList<>();
    /**
     * Set only by setNewData and used by Glide in onBindViewHolder, so setNewData must run before
     * any row is bound.
     */
    private Context mContext;

    /**
     * Patch hook read by every PatchProxy.proxy call in this class. When no patch applies,
     * isSupported is false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single listener that may be null. Every click handler checks it, so clicks do nothing until
     * setOnItemClickListener is called.
     */
    private OnMyClickListener clickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The arguments are boxed into an Object array with matching parameter types so a patch
        // can take over the method. A supported result is cast and returned as the holder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1366, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (proxy.isSupported) {
            return (MyViewHolder) proxy.result;
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the root's layout params apply.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_shop_bag_charge_list, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{myViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1367, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Position i indexes straight into the shared list, so the list must not shrink without
        // the adapter being notified, or this get throws.
        GoodsChooseBean bean = list.get(i);
        // Glide loads the picture URL asynchronously into the row image, bound to mContext.
        Glide.with(mContext)
                .load(bean.getGoodsPicUrl())
                .into(myViewHolder.imgGoodsPic);
        myViewHolder.tvGoodsIntroduce.setText(bean.getGoodsIntroduce());
        myViewHolder.tvGoodsGuide.setText(bean.getGoodsGuide());
        // Concatenating with "" turns the float into text, e.g. 12.5f shows as "12.5" and 12f as
        // "12.0".
        myViewHolder.tvGoodsPrice.setText("" + bean.getGoodsPrice());
        // The imgGoodsNumjian button reports the position captured at bind time together with the
        // full list through onJianClick.
        myViewHolder.imgGoodsNumjian.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1370, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onJianClick(i, list);
                }
            }
        });

        // Same pattern for imgGoodsNumjia, reporting through onJiaClick.
        myViewHolder.imgGoodsNumjia.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1371, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onJiaClick(i, list);
                }
            }
        });

        //点击选中
        myViewHolder.imgChooseState.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1372, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onChooseClick(i, list);
                }
            }
        });

        // Delete only reports the position; removing the bean and refreshing the rows is left to
        // the listener.
        myViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1373, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onDeleteClick(i, list);
                }
            }
        });

        // Only an exact "选中" state shows img_shop_bag_choose; null or any other text shows the
        // unchosen icon. The literal is on the left, so a null state cannot throw here.
        if ("选中".equals(bean.getGoodsChooseState())) {
            myViewHolder.imgChooseState.setImageResource(R.mipmap.img_shop_bag_choose);
        } else {
            myViewHolder.imgChooseState.setImageResource(R.mipmap.img_shop_bag_un_choose);
        }
    }

    @Override
    public int getItemCount() {
        // Without a patch this returns list.size(), which is 0 for the initial empty list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1368, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return list.size();
    }

    /**
     * Replaces any earlier listener. Passing null turns all four click actions off.
     */
    public void setOnItemClickListener(OnMyClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 全选事件
     */
    public void seleteAll(List<GoodsChooseBean> list) {

    }

    /**
     * Stores the list by reference and the Context, then rebinds every row with
     * notifyDataSetChanged. A null list would make getItemCount throw.
     */
    public void setNewData(List<GoodsChooseBean> list, Context context) {
        if (PatchProxy.proxy(new Object[]{list, context}, this, changeQuickRedirect, false, 1369, new Class[]{List.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.list = list;
        this.mContext = context;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once at creation, so binding does not repeat findViewById for each
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgChooseState;
        ImageView imgGoodsPic;
        TextView tvGoodsIntroduce;
        TextView tvGoodsGuide;
        TextView tvGoodsPrice;
        ImageView imgGoodsNumjian;
        ImageView imgGoodsNumjia;
        TextView tvGoodsNum;
        TextView tvDelete;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgChooseState = itemView.findViewById(R.id.img_choose_state);
            imgGoodsPic = itemView.findViewById(R.id.img_order_pic);
            tvGoodsIntroduce = itemView.findViewById(R.id.tv_goods_introduce);
            tvGoodsGuide = itemView.findViewById(R.id.tv_goods_guide);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            imgGoodsNumjian = itemView.findViewById(R.id.img_goods_num_jian);
            imgGoodsNumjia = itemView.findViewById(R.id.img_goods_num_jia);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * 点击事件
     */
    public interface OnMyClickListener {
        /**
         * Each callback gets the tapped position and the adapter's live list, so a handler can
         * read or change the bean at list.get(position).
         */
        void onJianClick(int position, List<GoodsChooseBean> list);

        void onJiaClick(int position, List<GoodsChooseBean> list);

        void onDeleteClick(int position, List<GoodsChooseBean> list);

        void onChooseClick(int position, List<GoodsChooseBean> list);
    }

}

/*
 * Shows a list of order summaries in a RecyclerView, one card per OrderStateBean inflated from
 * adapter_my_order. Each bind maps the order's numeric state (0, 10, 20, 30 or 40) to a status
 * label and up to two action buttons. It then fills in the goods, store, quantity and price text
 * and loads the goods image with Glide. Button clicks go to the registered OnMyClickListener,
 * chosen by reading back the label each button was just given. setNewData and addData also store
 * the Context that binding uses for colors and Glide, so one of them has to come first.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.OrderStateBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.MyViewHolder> {

    /**
     * Backing rows. setNewData keeps the caller's list object itself rather than a copy, so
     * addData later appends to that same object, and every listener callback hands this same
     * reference out.
     */
    private List<OrderStateBean> list;
    /**
     * Read on every bind for color resources and for Glide. Only setNewData, or addData with
     * non-null data, assigns it, so it stays null until one of them runs.
     */
    private Context mContext;
    /**
     * Optional. Every click handler checks it for null at click time, so clicks before
     * setOnItemClickListener do nothing.
     */
    private OnMyClickListener clickListener;

    /**
     * Starts with an empty list, so getItemCount is 0 until data arrives.
     */
    public MyOrderListAdapter() {
        this.list = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_order,
                parent, false));
    }

    /**
     * Partial-update bind. The base RecyclerView implementation delegates to the two-argument
     * bind, so the full bind has already run by the time the payload check below is reached.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list asks for a full rebind, so the two-argument bind runs again.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            // With payloads present, their contents are never inspected; this branch repeats the
            // same state, text, image and listener updates as the two-argument bind.
            OrderStateBean bean = list.get(position);
            int state = bean.getOrder_state();
            if (0 == state) {
                holder.tvOrderState.setText("交易关闭");
                holder.tvOrderDealOne.setVisibility(View.GONE);
                holder.tvOrderDealTwo.setVisibility(View.GONE);
                holder.tvOrderDealOne.setText("删除订单");
                holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
            } else if (10 == state) {
                holder.tvOrderState.setText("订单未生成");
                holder.tvOrderDealOne.setVisibility(View.VISIBLE);
                holder.tvOrderDealOne.setText("订单付款");
                holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.e_textColor));
                holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_btn_enter);
                holder.tvOrderDealTwo.setVisibility(View.VISIBLE);
                holder.tvOrderDealTwo.setText("取消订单");
                holder.tvOrderDealTwo.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                holder.tvOrderDealTwo.setBackgroundResource(R.drawable.bg_conor_back);
            } else if (20 == state) {
                holder.tvOrderState.setText("商品未发货");
                holder.tvOrderDealOne.setVisibility(View.VISIBLE);
                holder.tvOrderDealOne.setText("联系售后");
                holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
                holder.tvOrderDealTwo.setVisibility(View.GONE);
            } else if (30 == state) {
                holder.tvOrderState.setText("商品已发货");
                holder.tvOrderDealOne.setVisibility(View.VISIBLE);
                holder.tvOrderDealOne.setText("确认收货");
                holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.e_textColor));
                holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_btn_enter);
                holder.tvOrderDealTwo.setVisibility(View.VISIBLE);
                holder.tvOrderDealTwo.setText("物流追踪");
                holder.tvOrderDealTwo.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                holder.tvOrderDealTwo.setBackgroundResource(R.drawable.bg_conor_back);
            } else if (40 == state) {
                holder.tvOrderState.setText("交易成功");
                holder.tvOrderDealOne.setVisibility(View.VISIBLE);
                holder.tvOrderDealOne.setText("查看物流");
                holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
                holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                holder.tvOrderDealTwo.setVisibility(View.GONE);
                holder.tvOrderDealTwo.setText("删除订单");
            }

            Glide.with(mContext).load(bean.getGoods_image()).into(holder.imgGoodsPic);
            holder.tvGoodsName.setText(bean.getGoods_name());
            holder.tvGoodsGuide.setText(bean.getGoods_spec());
            holder.tvGoodsPrePrice.setText("¥" + bean.getGoods_price());
            holder.tvShopName.setText(bean.getStore_name());
            holder.tvGoodsNumPreView.setText("×" + bean.getGoods_num());
            holder.tvGoodsTotalNum.setText("共" + bean.getGoods_num() + "件商品");
            holder.tvGoodsTotalPrice.setText("¥" + bean.getGoods_pay_price());

            // The row click passes the bean captured at bind time, rather than the list, together
            // with the bind-time position.
            holder.rlOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderClick(position, bean);
                    }
                }
            });

            // Button one's handler is picked by matching the label just set, so the state branch
            // above decides which callback runs.
            String key = holder.tvOrderDealOne.getText().toString();
            if (key.equals("订单付款")) {
                holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onOrderPayClick(list, position);
                        }
                    }
                });
            } else if (key.equals("确认收货")) {
                holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onSureGetClick(list, position);
                        }
                    }
                });
            } else if (key.equals("查看物流")) {
                holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onWuLiuClick(list, position);
                        }
                    }
                });
            } else if (key.equals("删除订单")) {
                holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onOrderDeleteClick(list, position);
                        }
                    }
                });
            } else if (key.equals("联系售后")) {
                holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onConncetClick(list, position);
                        }
                    }
                });
            }

            // Button two is dispatched the same way. A state that leaves it with no matching label
            // attaches nothing new here.
            String key2 = holder.tvOrderDealTwo.getText().toString();
            if (key2.equals("取消订单")) {
                holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onOrderCancelClick(list, position);
                        }
                    }
                });
            } else if (key2.equals("物流追踪")) {
                holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onWuLiuClick(list, position);
                        }
                    }
                });
            } else if (key2.equals("删除订单")) {
                holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onOrderDeleteClick(list, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Full bind. The state branch sets the labels, colors and backgrounds, the common part fills
     * in goods data, and the final part attaches click handlers based on those labels.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderStateBean bean = list.get(position);
        int state = bean.getOrder_state();
        // States map as follows: 0 hides both buttons; 10 shows pay and cancel; 20 shows
        // after-sales only; 30 shows confirm-receipt and tracking; 40 shows view-logistics only.
        // For any other value no branch runs, so the status text and buttons keep whatever an
        // earlier bind set on this recycled holder.
        if (0 == state) {
            holder.tvOrderState.setText("交易关闭");
            // Both buttons are hidden, but button one still gets the delete label, so the key
            // check below attaches the delete handler to the hidden view.
            holder.tvOrderDealOne.setVisibility(View.GONE);
            holder.tvOrderDealTwo.setVisibility(View.GONE);
            holder.tvOrderDealOne.setText("删除订单");
            holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
        } else if (10 == state) {
            holder.tvOrderState.setText("订单未生成");
            holder.tvOrderDealOne.setVisibility(View.VISIBLE);
            holder.tvOrderDealOne.setText("订单付款");
            // The primary action (pay here, confirm receipt in state 30) uses e_textColor on
            // bg_btn_enter, while secondary actions use text_color2 on bg_conor_back.
            holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.e_textColor));
            holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_btn_enter);
            holder.tvOrderDealTwo.setVisibility(View.VISIBLE);
            holder.tvOrderDealTwo.setText("取消订单");
            holder.tvOrderDealTwo.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            holder.tvOrderDealTwo.setBackgroundResource(R.drawable.bg_conor_back);
        } else if (20 == state) {
            holder.tvOrderState.setText("商品未发货");
            holder.tvOrderDealOne.setVisibility(View.VISIBLE);
            holder.tvOrderDealOne.setText("联系售后");
            holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
            holder.tvOrderDealTwo.setVisibility(View.GONE);
        } else if (30 == state) {
            holder.tvOrderState.setText("商品已发货");
            holder.tvOrderDealOne.setVisibility(View.VISIBLE);
            holder.tvOrderDealOne.setText("确认收货");
            holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.e_textColor));
            holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_btn_enter);
            holder.tvOrderDealTwo.setVisibility(View.VISIBLE);
            holder.tvOrderDealTwo.setText("物流追踪");
            holder.tvOrderDealTwo.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            holder.tvOrderDealTwo.setBackgroundResource(R.drawable.bg_conor_back);
        } else if (40 == state) {
            holder.tvOrderState.setText("交易成功");
            holder.tvOrderDealOne.setVisibility(View.VISIBLE);
            holder.tvOrderDealOne.setText("查看物流");
            holder.tvOrderDealOne.setBackgroundResource(R.drawable.bg_conor_back);
            holder.tvOrderDealOne.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            // Button two is hidden yet given the delete label, so key2 below still matches and
            // wires onOrderDeleteClick to it.
            holder.tvOrderDealTwo.setVisibility(View.GONE);
            holder.tvOrderDealTwo.setText("删除订单");
        }

        // Glide.with needs the Context stored by setNewData or addData.
        Glide.with(mContext).load(bean.getGoods_image()).into(holder.imgGoodsPic);
        holder.tvGoodsName.setText(bean.getGoods_name());
        holder.tvGoodsGuide.setText(bean.getGoods_spec());
        // Price values are appended as the getters return them, with no formatting; for example, a
        // goods price of 12.5 shows as "¥12.5".
        holder.tvGoodsPrePrice.setText("¥" + bean.getGoods_price());
        holder.tvShopName.setText(bean.getStore_name());
        // Quantity appears twice: 3 gives "×3" in the preview and "共3件商品" in the summary line.
        holder.tvGoodsNumPreView.setText("×" + bean.getGoods_num());
        holder.tvGoodsTotalNum.setText("共" + bean.getGoods_num() + "件商品");
        holder.tvGoodsTotalPrice.setText("¥" + bean.getGoods_pay_price());

        // The listener reads clickListener when the click happens, not when the row is bound, so a
        // listener registered later still applies to rows already on screen.
        holder.rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOrderClick(position, bean);
                }
            }
        });

        // Worked case, state 30: button one was just labelled "确认收货", so this chain attaches
        // onSureGetClick. Clicking it passes the adapter's list and this bind's position. A label
        // with no match leaves any handler from an earlier bind of this holder in place.
        String key = holder.tvOrderDealOne.getText().toString();
        if (key.equals("订单付款")) {
            holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderPayClick(list, position);
                    }
                }
            });
        } else if (key.equals("确认收货")) {
            holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onSureGetClick(list, position);
                    }
                }
            });
        } else if (key.equals("查看物流")) {
            holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onWuLiuClick(list, position);
                    }
                }
            });
        } else if (key.equals("删除订单")) {
            holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderDeleteClick(list, position);
                    }
                }
            });
        }else if (key.equals("联系售后")){
            holder.tvOrderDealOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onConncetClick(list, position);
                    }
                }
            });
        }

        // In state 10 button two reads "取消订单" and routes to onOrderCancelClick. In state 30 it
        // reads "物流追踪" and routes to onWuLiuClick, the same callback that button one uses in state
        // 40.
        String key2 = holder.tvOrderDealTwo.getText().toString();
        if (key2.equals("取消订单")) {
            holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderCancelClick(list, position);
                    }
                }
            });
        } else if (key2.equals("物流追踪")) {
            holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onWuLiuClick(list, position);
                    }
                }
            });
        } else if (key2.equals("删除订单")) {
            holder.tvOrderDealTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderDeleteClick(list, position);
                    }
                }
            });
        }

    }

    /**
     * The row count follows the backing list directly, so changes made through getData or the list
     * passed to setNewData show up after the next notify call.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    public void setOnItemClickListener(OnMyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the card's actions. All except onOrderClick receive the adapter's own backing
     * list and the bind-time position, so a handler can look up the row or pass the list to
     * reomoveData.
     */
    public interface OnMyClickListener {

        /**
         * Triggered from whichever button carries the delete label, button one in state 0 or
         * button two in state 40; both of those buttons are hidden.
         */
        void onOrderDeleteClick(List<OrderStateBean> beans, int position);

        /**
         * Triggered from button two in state 10.
         */
        void onOrderCancelClick(List<OrderStateBean> beans, int position);

        /**
         * Triggered from button one in state 10.
         */
        void onOrderPayClick(List<OrderStateBean> beans, int position);

        /**
         * Triggered from button one in state 30.
         */
        void onSureGetClick(List<OrderStateBean> beans, int position);

        /**
         * Shared by button two in state 30 and button one in state 40.
         */
        void onWuLiuClick(List<OrderStateBean> beans, int position);

        /**
         * Triggered by tapping the order row itself; it receives the bean directly instead of the
         * list.
         */
        void onOrderClick(int position, OrderStateBean bean);

        /**
         * Triggered from button one in state 20.
         */
        void onConncetClick(List<OrderStateBean> beans, int position);
    }

    /**
     * A null list becomes a new empty one, so getItemCount and list access never see null here.
     * The whole list is redrawn.
     */
    public void setNewData(List<OrderStateBean> list, Context mContext) {
        this.list = list == null ? new ArrayList<>() : list;
        this.mContext = mContext;
        notifyDataSetChanged();
    }

    /**
     * Null data is ignored entirely, including the Context update. Otherwise the rows are appended
     * to the current list in place and everything is redrawn.
     */
    public void addData(List<OrderStateBean> data, Context mContext) {
        if (data != null) {
            list.addAll(data);
            this.mContext = mContext;
            notifyDataSetChanged();
        }
    }

    /**
     * Removes from the list passed in, not from the field. It changes what is shown only when that
     * list is the adapter's own, as handed out by getData or the listener callbacks. An
     * out-of-range position fails in List.remove before any notification. The full
     * notifyDataSetChanged after the removal rebinds every row, so the positions captured in click
     * handlers are refreshed.
     */
    public void reomoveData(int position, List<OrderStateBean> orderBeans) {
        orderBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it directly needs a notify call before
     * the view reflects it.
     */
    public List<OrderStateBean> getData() {
        return list;
    }


    /**
     * Caches the card's views once per inflated item so binding skips repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlOrder;
        private TextView tvShopName;
        private TextView tvOrderState;
        private RoundedImageView imgGoodsPic;
        private TextView tvGoodsName;
        private TextView tvGoodsGuide;
        private TextView tvGoodsPrePrice;
        private TextView tvGoodsNumPreView;
        private TextView tvGoodsTotalNum;
        private TextView tvGoodsTotalPrice;
        private TextView tvOrderDealOne;
        private TextView tvOrderDealTwo;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The clickable row is the rl_goods view, so order clicks cover only that area of the
            // card.
            rlOrder = itemView.findViewById(R.id.rl_goods);
            tvShopName = itemView.findViewById(R.id.tv_order_shop_name);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            imgGoodsPic = itemView.findViewById(R.id.img_order_pic);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsGuide = itemView.findViewById(R.id.tv_goods_guide);
            tvGoodsPrePrice = itemView.findViewById(R.id.tv_goods_pre_price);
            tvGoodsNumPreView = itemView.findViewById(R.id.tv_goods_num_priview);
            tvGoodsTotalNum = itemView.findViewById(R.id.tv_goods_num);
            tvGoodsTotalPrice = itemView.findViewById(R.id.tv_total_price);
            // The two action buttons are reused across all states; their text doubles as the
            // dispatch key during binding.
            tvOrderDealOne = itemView.findViewById(R.id.tv_order_deal_type_1);
            tvOrderDealTwo = itemView.findViewById(R.id.tv_order_deal_type_2);
        }
    }
}

/*
 * Builds the fixed menu entries for the personal page, one getter per section. Each getter makes a
 * new ArrayList of MainMeItemBean and gives every entry a string id, a Chinese display name and a
 * mipmap icon, in display order. The ids run in ascending order within each section and continue
 * across sections. A new list of new objects is built on every call, so a caller may change its
 * copy without affecting later calls. Before building anything, each getter asks PatchProxy
 * whether changeQuickRedirect supplies a replacement under that getter's own number, and if so
 * returns that replacement's result instead.
 */
package com.pelbelia.main.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.MainMeItemBean;

import java.util.ArrayList;
import java.util.List;

public class MainMeItemUtil {


    /**
     * Redirect checked at the top of every getter here; each getter passes a different number with
     * it, so a replacement can take over one getter without touching the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Order-state section: three entries with ids 1 to 3 for pending payment, awaiting shipment
     * and awaiting receipt. MainMeViewHolder2 places them in a three-column grid, so they fill
     * exactly one row.
     */
    public static List<MainMeItemBean> getMyOrderItemList() {
        // The empty argument and type arrays match the method's lack of parameters, the null
        // instance and true flag mark a static call, and the dispatched result is cast back to
        // List.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4663, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4663, new Class[0], List.class);
        }
        List<MainMeItemBean> itemBeanList=new ArrayList<>();
        // Each entry is a new bean set through its setters before it is added, so the list order
        // is the order of these blocks.
        MainMeItemBean bean=new MainMeItemBean();
        bean.setItemId("1");
        bean.setName("待付款");
        bean.setItemIcon(R.mipmap.img_order_state_un_pay);
        itemBeanList.add(bean);

        // The variable is reassigned to a fresh bean before each entry, so no two list elements
        // share one object.
        bean=new MainMeItemBean();
        bean.setItemId("2");
        bean.setName("待发货");
        bean.setItemIcon(R.mipmap.img_order_state_un_send);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("3");
        bean.setName("待收货");
        bean.setItemIcon(R.mipmap.img_order_state_un_sign);
        itemBeanList.add(bean);

        // A plain ArrayList, so callers may add, remove or reorder entries.
        return itemBeanList;
    }

    /**
     * Streamer-tools section: four entries with ids 5 to 8 for room management, equipment centre,
     * family centre and live-stream details.
     */
    public static List<MainMeItemBean> getLiverItemList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4664, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4664, new Class[0], List.class);
        }
        List<MainMeItemBean> itemBeanList=new ArrayList<>();

        MainMeItemBean bean=new MainMeItemBean();
        bean.setItemId("5");
        bean.setName("房间管理");
        bean.setItemIcon(R.mipmap.img_room_charge);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("6");
        bean.setName("装备中心");
        bean.setItemIcon(R.mipmap.img_zhuangbei_center);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("7");
        bean.setName("家族中心");
        bean.setItemIcon(R.mipmap.img_family_center);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("8");
        bean.setName("直播明细");
        bean.setItemIcon(R.mipmap.img_live_detail);
        itemBeanList.add(bean);
        return itemBeanList;
    }

    /**
     * Service section: four entries with ids 9 to 12 for opening a membership, buying a special
     * number, buying a mount and the recharge centre.
     */
    public static List<MainMeItemBean> getZzServiceItemList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4665, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4665, new Class[0], List.class);
        }
        List<MainMeItemBean> itemBeanList=new ArrayList<>();
        MainMeItemBean bean=new MainMeItemBean();
        bean.setItemId("9");
        bean.setName("开通会员");
        bean.setItemIcon(R.mipmap.img_open_vip);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("10");
        bean.setName("购买靓号");
        bean.setItemIcon(R.mipmap.img_buy_lianghao);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("11");
        bean.setName("购买坐骑");
        bean.setItemIcon(R.mipmap.img_buy_zouji);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("12");
        bean.setName("充值中心");
        bean.setItemIcon(R.mipmap.img_charge_center);
        itemBeanList.add(bean);
        return itemBeanList;
    }

    /**
     * Miscellaneous section: six entries with ids 13 to 18 for the beginner guide, my level, my
     * verification, shipping address, promotion red packet and settings, with settings last.
     */
    public static List<MainMeItemBean> getOtherItemList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4666, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4666, new Class[0], List.class);
        }
        List<MainMeItemBean> itemBeanList=new ArrayList<>();

        MainMeItemBean bean=new MainMeItemBean();
        bean.setItemId("13");
        bean.setName("新手引导");
        bean.setItemIcon(R.mipmap.img_new_user_guide);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("14");
        bean.setName("我的等级");
        bean.setItemIcon(R.mipmap.img_my_level);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("15");
        bean.setName("我的认证");
        bean.setItemIcon(R.mipmap.img_my_renzheng);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("16");
        bean.setName("收货地址");
        bean.setItemIcon(R.mipmap.img_get_address);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("17");
        bean.setName("推广红包");
        bean.setItemIcon(R.mipmap.img_red_packet);
        itemBeanList.add(bean);

        bean=new MainMeItemBean();
        bean.setItemId("18");
        bean.setName("设置");
        bean.setItemIcon(R.mipmap.img_setting);
        itemBeanList.add(bean);

        return itemBeanList;
    }
}

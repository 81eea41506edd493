/*
 * Builds fixed sample lists of shop beans in memory, with no input and no outside lookups. Each
 * public static method creates a new ArrayList and fills it by reusing one local variable: it
 * constructs a bean, sets its fields, adds it, then points the variable at a fresh bean, so every
 * element is a separate object. Nothing is cached or shared between calls, so a caller may edit or
 * reorder a returned list without changing what the next call returns. The four region lists use
 * the same eleven initial letters in the same order. The four order-type lists differ only in
 * which one of their four entries is marked chosen.
 */
package com.pelbelia.ecommerce.utils;

import com.pelbelia.ecommerce.bean.CityNameBean;
import com.pelbelia.ecommerce.bean.GoodsBean;
import com.pelbelia.ecommerce.bean.GoodsChooseBean;
import com.pelbelia.ecommerce.bean.GoodsGuideChooseBean;
import com.pelbelia.ecommerce.bean.MyAddressBean;
import com.pelbelia.ecommerce.bean.OrderTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields and only static methods, so it needs no instance and keeps no state between
 * calls.
 */
public class Test {

    /**
     * Returns three goods whose ids are 3, 1 and 2 in that order, so a caller that needs them by
     * id must sort or search rather than rely on position. Description, price and image are
     * identical apart from a leading digit on the later descriptions.
     */
    public static List<GoodsBean> getGoodsList() {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_commonid(3);
        goodsBean.setGoods_des("时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        // Price is stored here as the text "96", not as a number, unlike the float price used for
        // the bag rows below.
        goodsBean.setGoods_price("96");
        // Only the first goods entry gets state 1; the other two get 0, so the sample covers both
        // values.
        goodsBean.setState(1);
        goodsBean.setGoods_image("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        goodsBeanList.add(goodsBean);

        // Reassigning the variable to a new bean, rather than reusing the old one, keeps the entry
        // already added unchanged by the setters that follow.
        goodsBean = new GoodsBean();
        goodsBean.setGoods_commonid(1);
        goodsBean.setGoods_des("2时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        goodsBean.setGoods_price("96");
        goodsBean.setState(0);
        goodsBean.setGoods_image("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        goodsBeanList.add(goodsBean);

        goodsBean = new GoodsBean();
        goodsBean.setGoods_commonid(2);
        goodsBean.setGoods_des("3时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        goodsBean.setGoods_price("96");
        goodsBean.setState(0);
        goodsBean.setGoods_image("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        goodsBeanList.add(goodsBean);
        return goodsBeanList;
    }

    /**
     * Returns three bag rows, each carrying price, quantity, a size label and a selection flag
     * stored as text. Across all rows, price times quantity sums to 96 × 1 + 120 × 2 + 45 × 6 =
     * 606. The one row marked selected alone gives 120 × 2 = 240.
     */
    public static List<GoodsChooseBean> getShopBagList() {
        List<GoodsChooseBean> chooseBeanList = new ArrayList<>();
        GoodsChooseBean chooseBean = new GoodsChooseBean();
        chooseBean.setGoodsIntroduce("时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        // Price is a float literal, so amounts derived from it use float arithmetic, not text
        // parsing.
        chooseBean.setGoodsPrice(96f);
        // Selection is kept as a Chinese word rather than a boolean: "未选中" means not selected and
        // "选中" means selected, so any check against it must compare these exact strings.
        chooseBean.setGoodsChooseState("未选中");
        chooseBean.setGoodsGuide("规格：SS码");
        chooseBean.setGoodsPicUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        chooseBean.setGoodsNum(1);
        chooseBeanList.add(chooseBean);

        chooseBean = new GoodsChooseBean();
        chooseBean.setGoodsIntroduce("22时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        chooseBean.setGoodsPrice(120f);
        // The second row is the only one marked selected, so the sample has one chosen and two
        // unchosen rows.
        chooseBean.setGoodsChooseState("选中");
        chooseBean.setGoodsGuide("规格：S码");
        chooseBean.setGoodsPicUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        chooseBean.setGoodsNum(2);
        chooseBeanList.add(chooseBean);

        chooseBean = new GoodsChooseBean();
        chooseBean.setGoodsIntroduce("33时尚女装新开2019橘黄色小卫衣\n新款冬装衣服明星新款搭配女装");
        chooseBean.setGoodsPrice(45f);
        chooseBean.setGoodsChooseState("未选中");
        chooseBean.setGoodsGuide("规格：SSA码");
        chooseBean.setGoodsPicUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583832731416&di=7a5b376687a00c47eb1617ab723f7213&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F78%2F52%2F01200000123847134434529793168.jpg");
        // A quantity of 6 gives this row the largest line amount in the sample, 45 × 6 = 270,
        // although its unit price is the lowest.
        chooseBean.setGoodsNum(6);
        chooseBeanList.add(chooseBean);
        return chooseBeanList;
    }

    /**
     * Returns four size options in a fixed order, from the smallest label to L. Each one is built
     * with its flag set to true.
     */
    public static List<GoodsGuideChooseBean> getGoodsGuideList() {
        List<GoodsGuideChooseBean> guideList = new ArrayList<>();
        GoodsGuideChooseBean chooseBean = new GoodsGuideChooseBean();
        chooseBean.setGuide("SSS码");
        // Every size option in this list starts with its flag true, so no option begins cleared.
        chooseBean.setChoose_state(true);
        guideList.add(chooseBean);

        chooseBean = new GoodsGuideChooseBean();
        chooseBean.setGuide("SS码");
        chooseBean.setChoose_state(true);
        guideList.add(chooseBean);

        chooseBean = new GoodsGuideChooseBean();
        chooseBean.setGuide("M码");
        chooseBean.setChoose_state(true);
        guideList.add(chooseBean);

        chooseBean = new GoodsGuideChooseBean();
        chooseBean.setGuide("L码");
        chooseBean.setChoose_state(true);
        guideList.add(chooseBean);
        return guideList;
    }

    /**
     * Returns three addresses that share the same detail text and phone number and differ in the
     * name and the default flag.
     */
    public static List<MyAddressBean> getAddressList() {
        List<MyAddressBean> addressBeanList = new ArrayList<>();
        MyAddressBean myAddressBean = new MyAddressBean();
        myAddressBean.setAddress_realname("李四");
        // The detail text ends with a trailing space, which shows up in any display that appends
        // more text to it.
        myAddressBean.setAddress_detail("江苏省 南京市 雨花区 ");
        myAddressBean.setAddress_mob_phone("13000000000");
        // The first address gets flag 1 and the other two get 2, so exactly one entry in the
        // sample carries the value 1.
        myAddressBean.setAddress_is_default(1);
        addressBeanList.add(myAddressBean);

        myAddressBean = new MyAddressBean();
        myAddressBean.setAddress_realname("电饭锅");
        myAddressBean.setAddress_detail("江苏省 南京市 雨花区 ");
        myAddressBean.setAddress_mob_phone("13000000000");
        myAddressBean.setAddress_is_default(2);
        addressBeanList.add(myAddressBean);

        myAddressBean = new MyAddressBean();
        myAddressBean.setAddress_realname("手动阀");
        myAddressBean.setAddress_detail("江苏省 南京市 雨花区 ");
        myAddressBean.setAddress_mob_phone("13000000000");
        myAddressBean.setAddress_is_default(2);
        addressBeanList.add(myAddressBean);
        return addressBeanList;
    }

    /**
     * Returns eleven province-level names, each paired with an initial letter. The letters run A,
     * B, C, G, H, J, K, L, N, Q, R with one name per letter, so the list is already in letter
     * order. Grouping by letter yields eleven groups of one entry each.
     */
    public static List<CityNameBean> getProvinceList() {
        List<CityNameBean> nameList = new ArrayList<>();
        CityNameBean cname = new CityNameBean();
        // The initial letter is set by hand, not worked out from the name, so a new entry must be
        // given its letter explicitly to land in the right group.
        cname.setFirstWord("A");
        cname.setName("安徽");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("B");
        cname.setName("北京");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("C");
        cname.setName("长春");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("G");
        cname.setName("广东");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("H");
        cname.setName("杭州");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("J");
        cname.setName("江苏");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("K");
        cname.setName("昆明");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("L");
        cname.setName("拉萨");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("N");
        cname.setName("南京");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("Q");
        cname.setName("青岛");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("R");
        cname.setName("日照");
        nameList.add(cname);
        return nameList;
    }

    /**
     * Returns city-level names under the same eleven letters and in the same order as the province
     * list. Index i therefore carries the same letter in both lists; for example, index 3 has G in
     * each.
     */
    public static List<CityNameBean> getCityList() {
        List<CityNameBean> nameList = new ArrayList<>();
        CityNameBean cname = new CityNameBean();
        cname.setFirstWord("A");
        cname.setName("安阳");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("B");
        cname.setName("比尔");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("C");
        cname.setName("长安");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("G");
        cname.setName("广州");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("H");
        cname.setName("黄石");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("J");
        cname.setName("江宁");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("K");
        cname.setName("鲲鲲");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("L");
        cname.setName("拉登");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("N");
        cname.setName("宁海");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("Q");
        cname.setName("青海");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("R");
        cname.setName("日本");
        nameList.add(cname);
        return nameList;
    }

    /**
     * Returns county-level names that repeat the city names with a trailing 2 and keep the same
     * letters and order. The result is eleven entries whose letters match the city list position
     * by position.
     */
    public static List<CityNameBean> getCountyList() {
        List<CityNameBean> nameList = new ArrayList<>();
        CityNameBean cname = new CityNameBean();
        cname.setFirstWord("A");
        cname.setName("安阳2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("B");
        cname.setName("比尔2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("C");
        cname.setName("长安2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("G");
        cname.setName("广州2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("H");
        cname.setName("黄石2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("J");
        cname.setName("江宁2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("K");
        cname.setName("鲲鲲2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("L");
        cname.setName("拉登2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("N");
        cname.setName("宁海2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("Q");
        cname.setName("青海2");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("R");
        cname.setName("日本2");
        nameList.add(cname);
        return nameList;
    }

    /**
     * Returns street-level names with the same letters and order as the other three region lists.
     * Most names end in 3, while the B entry ends in 33. No list here depends on another, so each
     * region level can be built on its own.
     */
    public static List<CityNameBean> getStreetList() {
        List<CityNameBean> nameList = new ArrayList<>();
        CityNameBean cname = new CityNameBean();
        cname.setFirstWord("A");
        cname.setName("安阳3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("B");
        cname.setName("比尔33");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("C");
        cname.setName("长安3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("G");
        cname.setName("广州3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("H");
        cname.setName("黄石3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("J");
        cname.setName("江宁3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("K");
        cname.setName("鲲鲲3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("L");
        cname.setName("拉登3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("N");
        cname.setName("宁海3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("Q");
        cname.setName("青海3");
        nameList.add(cname);

        cname = new CityNameBean();
        cname.setFirstWord("R");
        cname.setName("日本3");
        nameList.add(cname);
        return nameList;
    }

    /**
     * Returns the four order tabs — all, awaiting payment, awaiting shipment, awaiting receipt —
     * with only the first marked chosen. The numbered variants below build the same four tabs in
     * the same order. Each moves the single chosen flag one place along, so variant n marks index
     * n − 1.
     */
    public static List<OrderTypeBean> getOrderTypeList() {
        List<OrderTypeBean> orderTypeBeanList = new ArrayList<>();
        OrderTypeBean orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("全部");
        // Only this tab is set true here; the other three are set false explicitly rather than
        // left at a default.
        orderTypeBean.setChoose(true);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待付款");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待发货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待收货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);
        return orderTypeBeanList;
    }

    /**
     * Same four tabs as the unnumbered method, with the chosen flag on index 1, the
     * awaiting-payment tab.
     */
    public static List<OrderTypeBean> getOrderTypeList2() {
        List<OrderTypeBean> orderTypeBeanList = new ArrayList<>();
        OrderTypeBean orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("全部");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待付款");
        orderTypeBean.setChoose(true);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待发货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待收货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);
        return orderTypeBeanList;
    }

    /**
     * Same four tabs, with the chosen flag on index 2, the awaiting-shipment tab.
     */
    public static List<OrderTypeBean> getOrderTypeList3() {
        List<OrderTypeBean> orderTypeBeanList = new ArrayList<>();
        OrderTypeBean orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("全部");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待付款");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待发货");
        orderTypeBean.setChoose(true);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待收货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);
        return orderTypeBeanList;
    }

    /**
     * Same four tabs, with the chosen flag on index 3, the last tab, awaiting receipt. Together
     * the four methods cover each position once.
     */
    public static List<OrderTypeBean> getOrderTypeList4() {
        List<OrderTypeBean> orderTypeBeanList = new ArrayList<>();
        OrderTypeBean orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("全部");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待付款");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待发货");
        orderTypeBean.setChoose(false);
        orderTypeBeanList.add(orderTypeBean);

        orderTypeBean = new OrderTypeBean();
        orderTypeBean.setType("待收货");
        orderTypeBean.setChoose(true);
        orderTypeBeanList.add(orderTypeBean);
        return orderTypeBeanList;
    }
}

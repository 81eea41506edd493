/*
 * Supplies fixed sample lists of CityNameBean entries for four levels named province, city, county
 * and street. Each getter first asks Robust's PatchProxy whether a patch replaces it, and returns
 * the patched result if so. Otherwise it builds a fresh ArrayList of eleven beans tagged with the
 * index letters A, B, C, G, H, J, K, L, N, Q, R in that order. The four methods share only the
 * static changeQuickRedirect field, and they need no calling order.
 */
package com.pelbelia.ecommerce.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.ecommerce.bean.CityNameBean;

import java.util.ArrayList;
import java.util.List;

public class TestData {
    /**
     * This field is never assigned in this class. Each getter passes it to PatchProxy.proxy
     * together with its own integer constant, so all four getters look up patches through this one
     * field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives the province-level list. Unless patched, it holds eleven entries, one per index
     * letter, with names that differ from the other three lists.
     */
    public static List<CityNameBean> getProvinceList() {
        // The arguments describe a static call with no parameters that returns List: an empty
        // argument array, null in place of a receiver, true for static, and an empty
        // parameter-type array. When isSupported is true, the patched result is returned and none
        // of the sample data below is built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,1647,new Class[0],List.class);
        if(proxyResult.isSupported){
            // The cast is unchecked, so whatever the patch produced is handed back as the list
            // without any check of its element type.
            return (List) proxyResult.result;
        }
        List<CityNameBean> provinceList = new ArrayList<>();
        // Each entry pairs a one-letter key set through setFirstWord with a display name set
        // through setName. Entries are added already in ascending letter order, so the list comes
        // out sorted without a separate sort step.
        CityNameBean cityNameBean=new CityNameBean();
        cityNameBean.setFirstWord("A");
        cityNameBean.setName("安徽");
        provinceList.add(cityNameBean);
        // A new bean is created before each entry. If the previous object were reused, every list
        // slot would point at one bean holding only the last letter and name set, here R.
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("B");
        cityNameBean.setName("北京");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("C");
        cityNameBean.setName("长春");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("G");
        cityNameBean.setName("广东");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("H");
        cityNameBean.setName("杭州");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("J");
        cityNameBean.setName("江苏");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("K");
        cityNameBean.setName("昆明");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("L");
        cityNameBean.setName("拉萨");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("N");
        cityNameBean.setName("南京");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("Q");
        cityNameBean.setName("青岛");
        provinceList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("R");
        cityNameBean.setName("日照");
        provinceList.add(cityNameBean);

        // Each unpatched call builds and returns a new list, so a caller that adds, removes or
        // edits entries does not change what the next call returns.
        return provinceList;
    }

    /**
     * Follows the same steps as getProvinceList but with its own proxy constant. The eleven
     * entries carry the same letters in the same order, and only the names differ.
     */
    public static List<CityNameBean> getCityList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,1648,new Class[0],List.class);
        if(proxyResult.isSupported){
            return (List) proxyResult.result;
        }
        // Built from scratch on every call, like the province list, so changes a caller makes stay
        // local to that caller.
        List<CityNameBean> cityList = new ArrayList<>();
        CityNameBean cityNameBean=new CityNameBean();
        cityNameBean.setFirstWord("A");
        cityNameBean.setName("安阳");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("B");
        cityNameBean.setName("比尔");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("C");
        cityNameBean.setName("长安");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("G");
        cityNameBean.setName("广州");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("H");
        cityNameBean.setName("黄石");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("J");
        cityNameBean.setName("江宁");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("K");
        cityNameBean.setName("鲲鲲");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("L");
        cityNameBean.setName("拉登");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("N");
        cityNameBean.setName("宁海");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("Q");
        cityNameBean.setName("青海");
        cityList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("R");
        cityNameBean.setName("日本");
        cityList.add(cityNameBean);

        return cityList;
    }

    /**
     * Gives the county level with the same eleven-letter sequence as getCityList. Each name is the
     * city list's name for that letter with a trailing 2; for example, the C entry is the city
     * list's C name followed by "2".
     */
    public static List<CityNameBean> getCountyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,1649,new Class[0],List.class);
        if(proxyResult.isSupported){
            return (List) proxyResult.result;
        }
        List<CityNameBean> countyList = new ArrayList<>();
        CityNameBean cityNameBean=new CityNameBean();
        cityNameBean.setFirstWord("A");
        cityNameBean.setName("安阳2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("B");
        cityNameBean.setName("比尔2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("C");
        cityNameBean.setName("长安2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("G");
        cityNameBean.setName("广州2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("H");
        cityNameBean.setName("黄石2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("J");
        cityNameBean.setName("江宁2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("K");
        cityNameBean.setName("鲲鲲2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("L");
        cityNameBean.setName("拉登2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("N");
        cityNameBean.setName("宁海2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("Q");
        cityNameBean.setName("青海2");
        countyList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("R");
        cityNameBean.setName("日本2");
        countyList.add(cityNameBean);

        return countyList;
    }

    /**
     * Gives the street level by repeating the city list's letters and names with a trailing 3 on
     * the names, again in order A through R.
     */
    public static List<CityNameBean> getStreetList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,1650,new Class[0],List.class);
        if(proxyResult.isSupported){
            return (List) proxyResult.result;
        }
        List<CityNameBean> streetList = new ArrayList<>();
        CityNameBean cityNameBean=new CityNameBean();
        cityNameBean.setFirstWord("A");
        cityNameBean.setName("安阳3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("B");
        cityNameBean.setName("比尔33");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("C");
        cityNameBean.setName("长安3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("G");
        cityNameBean.setName("广州3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("H");
        cityNameBean.setName("黄石3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("J");
        cityNameBean.setName("江宁3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("K");
        cityNameBean.setName("鲲鲲3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("L");
        cityNameBean.setName("拉登3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("N");
        cityNameBean.setName("宁海3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("Q");
        cityNameBean.setName("青海3");
        streetList.add(cityNameBean);
        cityNameBean = new CityNameBean();
        cityNameBean.setFirstWord("R");
        cityNameBean.setName("日本3");
        streetList.add(cityNameBean);

        // As in the other getters, an unpatched call always returns exactly eleven entries, and
        // the first entry is always the one keyed A.
        return streetList;
    }
}

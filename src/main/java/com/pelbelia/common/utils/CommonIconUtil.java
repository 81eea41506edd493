package com.pelbelia.common.utils;

import com.pelbelia.common.R;

/**
 * Icons chosen by a user's attributes.
 */
public class CommonIconUtil {

    /**
     * 1 男，2 女；其他（未设置）不显示图标
     */
    public static int getSexIcon(int sex) {
        if (sex == 1) {
            return R.mipmap.icon_sex_male_1;
        } else if (sex == 2) {
            return R.mipmap.icon_sex_female_1;
        }
        return 0;
    }
}

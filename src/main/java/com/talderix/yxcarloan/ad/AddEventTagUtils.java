package com.talderix.yxcarloan.ad;

import android.text.TextUtils;

import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.common.utils.ArrayUtils;

import java.util.List;

public class AddEventTagUtils {

    /**
     * Tags are 1-based and overwrite earlier ones: index "ad_" with three ads gives ad_1, ad_2,
     * ad_3. An empty list or index changes nothing.
     */
    public static void addTag(List<AdResult> ads, String index) {
        if (!ArrayUtils.isEmpty(ads) && !TextUtils.isEmpty(index)) {
            for (int i = 0; i < ads.size(); i++) {
                ads.get(i).event_tag = index + (i + 1);
            }
        }
    }
}

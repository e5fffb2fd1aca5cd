package com.altetro.commercialcar.view;

import com.altetro.commercialcar.bean.CarInfoBean;

import java.util.Comparator;

/** Orders brands by their sort letter, A to Z, with "#" (no letter) last. */
public class PinyinComparator implements Comparator<CarInfoBean> {

    @Override
    public int compare(CarInfoBean o1, CarInfoBean o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        // "#" goes last even though '#' sorts before 'A' by character code.
        if ("#".equals(a) && !"#".equals(b)) {
            return 1;
        }
        if ("#".equals(b) && !"#".equals(a)) {
            return -1;
        }
        // String.valueOf turns a null letter into "null" instead of throwing.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}

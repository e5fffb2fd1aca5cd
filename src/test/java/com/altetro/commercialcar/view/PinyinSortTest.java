/*
 * This test checks that CharacterParser spells Chinese names in toneless pinyin. It also checks
 * that PinyinComparator orders beans by a first letter taken from that spelling, with # entries
 * after every letter. It runs under Robolectric.
 */
package com.altetro.commercialcar.view;

import static org.junit.Assert.assertEquals;

import com.altetro.commercialcar.bean.CarInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Brand lists are spelled in pinyin and ordered by first letter, names without a letter last. */
@RunWith(RobolectricTestRunner.class)
public class PinyinSortTest {

    @Test
    public void namesSortByPinyinWithHashEntriesLast() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("baoma", parser.getSelling("宝马"));
        assertEquals("dongfeng", parser.getSelling("东风"));
        // A null name gives empty text rather than an exception.
        assertEquals("", parser.getSelling(null));

        List<CarInfoBean> cars = new ArrayList<>();
        for (String name : new String[]{"4S店", "解放", "奥迪", "东风", "宝马", "Jeep"}) {
            CarInfoBean car = new CarInfoBean();
            car.setName(name);
            // The letter rule CarModelActivity applies to each name.
            String first = parser.getSelling(name).substring(0, 1).toUpperCase();
            // A name whose spelling does not begin with A–Z is marked #, so it sorts after the
            // letters; 4S店 starts with 4 and goes last.
            car.setSortLetters(first.matches("[A-Z]") ? first : "#");
            cars.add(car);
        }
        cars.sort(new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (CarInfoBean car : cars) order.append(car.getSortLetters()).append(car.getName()).append(' ');
        assertEquals("A奥迪 B宝马 D东风 J解放 JJeep #4S店 ", order.toString());
    }
}

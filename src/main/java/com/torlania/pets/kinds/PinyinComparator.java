/*
 * Orders City entries by pinyin: first by the first character, then by the whole pinyin string.
 */
package com.torlania.pets.kinds;

import java.util.Comparator;

class PinyinComparator implements Comparator
{

    final PetsChooseActivity activity;

    PinyinComparator(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public int compareByInitial(City c1, City c2)
    {
        // Each pinyin must be non-empty for substring(0, 1). Comparison uses character codes, so
        // uppercase sorts before lowercase ("Z" before "a").
        String s1 = c1.getPinyin().substring(0, 1);
        String s2 = c2.getPinyin().substring(0, 1);
        int comparison = s1.compareTo(s2);
        if (comparison == 0)
        {
            // When the first characters tie, the full strings decide, so "bei" comes before "bo".
            comparison = c1.getPinyin().compareTo(c2.getPinyin());
        }
        return comparison;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByInitial((City) o1, (City) o2);
    }
}

/*
 * Immutable kind entry: name and pinyin are fixed at construction and only read back, with no
 * checks on either.
 */
package com.torlania.pets.kinds;

/**
 * 宠物品种: 名称和拼音(拼音决定排序和字母分组)
 */
public class City
{
    private final String name;
    private final String pinyin;

    public City(String name, String pinyin)
    {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName()
    {
        return name;
    }

    public String getPinyin()
    {
        return pinyin;
    }
}

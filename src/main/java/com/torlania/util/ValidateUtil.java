/*
 * Returns true for null or "", and false for anything else, including strings of only whitespace.
 */
package com.torlania.util;

public class ValidateUtil
{
    // 判断字符串是否为""或Null
    public static boolean isEmpty(String string)
    {
        if("".equals(string) || null == string)
        {
            return true;
        }
        return false;
    }
    
}

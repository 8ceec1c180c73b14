/*
 * Callback contract for the letter sidebar; it is given the letter that was touched.
 */
package com.torlania.pets.kinds;

public interface LetterTouchListener
{
    public abstract void onLetterTouched(String letter);
}

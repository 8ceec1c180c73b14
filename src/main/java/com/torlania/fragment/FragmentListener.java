/*
 * Marker interface with no methods; BaseFragment requires its host activity to implement it.
 */
package com.torlania.fragment;

public interface FragmentListener
{
}

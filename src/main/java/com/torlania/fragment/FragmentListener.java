package com.torlania.fragment;

public abstract interface FragmentListener
{
}
